/*
 * Selects one of thirty small composable bodies by the byte kind fixed at construction, so one zd2
 * class backs many separate lambdas. Each branch casts its two arguments to pf2 and Integer,
 * passes bit 0 of changed and whether its low two bits differ from 2 to composer.U, and either
 * emits its content or calls composer.X. Most branches make one call: zs2.a with an ou2 value, or
 * zu6.b with a String returned by w82.R for a string resource; kind 1 calls
 * ChatScreensKt.ChatPlaceholder and kind 22 calls qn7.w. invoke returns Unit.INSTANCE after every
 * branch.
 */
package unnamed;

import kotlin.Unit;
import com.evmevia.app.R;
import com.evmevia.app.feature.chat.ChatScreensKt;

public final class ComposableSwitchLambda implements zd2 {
   /**
    * Fixed branch selector; kinds 0 to 28 have their own case, and every other byte value,
    * negative ones included, runs the default branch.
    */
   public final byte kind;

   public ComposableSwitchLambda(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.kind;
      // Read for every kind but passed on only by kinds 5 and 25, which build their third zs2.a
      // argument from it.
      qa4 modifier = qa4.b;
      Unit result = Unit.INSTANCE;
      pf2 composer;
      int changed;
      ou2 icon;
      String description;
      long tint;
      // Every branch repeats its casts, so a changedArg that is null or not an Integer throws
      // before composer.U is reached.
      switch (kind) {
         case 0:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            // Example: changed 2 gives (2 & 3) == 2, so U receives false as its second argument;
            // changed 3 or 0 gives true. X runs only when U returns false.
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Kind 0 passes v92.s() with null second and third arguments, kr5.a as the fourth,
               // and 48 and 4 as trailing ints; kinds 7, 9 and 11 use the same shape with other
               // ou2 values.
               zs2.a(v92.s(), null, null, kr5.a, composer, 48, 4);
            } else {
               composer.X();
            }
            break;
         case 1:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Kind 1 hands the composer to ChatScreensKt.ChatPlaceholder with the ints 36 and 6
               // and emits nothing else.
               ChatScreensKt.ChatPlaceholder(36, 6, composer);
            } else {
               composer.X();
            }
            break;
         case 2:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               icon = pa2.s();
               // Kinds 2, 5, 13 and 19 pass a w82.R string as zs2.a's second argument; kinds 2 and
               // 5 both use R.string.more, with icons from pa2.s() and qn7.Q().
               description = w82.R(R.string.more, composer);
               // The trailing ints 0 and 12 here differ from the 48 and 4 used where the second
               // argument is null.
               zs2.a(icon, description, null, 0L, composer, 0, 12);
            } else {
               composer.X();
            }
            break;
         case 3:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               String label = w82.R(R.string.report, composer);
               // Every label kind (3, 4, 6, 8, 10, 12, 14, 16, 17, 18, 20, 21, 26, 27, 28 and
               // default) makes this same zu6.b call, changing only the String.
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 4:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               String label = w82.R(R.string.report_user, composer);
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 5:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               icon = qn7.Q();
               description = w82.R(R.string.more, composer);
               tint = kr5.a;
               // Kind 5 builds its third argument by wrapping qa4.b in three calls: i86.l with
               // 32.0F, then w30.i with kr5.d and zs5.a, then up.k0 with 5.0F; its tint is kr5.a
               // and both trailing ints are 0.
               zs2.a(icon, description, up.k0(w30.i(i86.l(modifier, 32.0F), kr5.d, zs5.a), 5.0F), tint, composer, 0, 0);
            } else {
               composer.X();
            }
            break;
         case 6:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               String label = w82.R(R.string.chat_take_photo, composer);
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 7:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               up6 icons = ds5.a;
               // The icon comes from ds5.j.getValue(), cast to ou2 on each invocation; kind 9
               // reads ds5.k the same way.
               zs2.a((ou2) ds5.j.getValue(), null, null, kr5.a, composer, 48, 4);
            } else {
               composer.X();
            }
            break;
         case 8:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Kinds 6 and 8 supply the take-photo and from-album labels as separate kinds, each
               // string fetched with the current composer.
               String label = w82.R(R.string.chat_from_album, composer);
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 9:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               zs2.a((ou2) ds5.k.getValue(), null, null, kr5.a, composer, 48, 4);
            } else {
               composer.X();
            }
            break;
         case 10:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Kinds 10 and 12 differ only in the resource, R.string.call_voice versus
               // R.string.call_video.
               String label = w82.R(R.string.call_voice, composer);
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 11:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Same shape as kind 0, with jx.o0() as the ou2 value.
               zs2.a(jx.o0(), null, null, kr5.a, composer, 48, 4);
            } else {
               composer.X();
            }
            break;
         case 12:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               String label = w82.R(R.string.call_video, composer);
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 13:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Kinds 13 and 19 both describe their icon with R.string.cancel but take it from
               // different sources, qn7.V() and v47.L(); kind 25 reuses qn7.V() with no
               // description.
               icon = qn7.V();
               description = w82.R(R.string.cancel, composer);
               zs2.a(icon, description, null, 0L, composer, 0, 12);
            } else {
               composer.X();
            }
            break;
         case 14:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               String label = w82.R(R.string.content_hint, composer);
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 15:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Kind 15 matches kind 0's shape but passes kr5.b instead of kr5.a as the fourth
               // argument, as kind 25 also does.
               zs2.a(x62.G(), null, null, kr5.b, composer, 48, 4);
            } else {
               composer.X();
            }
            break;
         case 16:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               description = w82.R(R.string.all_categories, composer);
               zu6.b(description, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 17:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Kind 17 builds the same call as kind 14, so either kind produces identical
               // content for R.string.content_hint.
               description = w82.R(R.string.content_hint, composer);
               zu6.b(description, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 18:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Kind 18 uses R.string.in_appeal_hint; kinds 26 and 27 supply the appeal and
               // gc_appeal_ph labels.
               description = w82.R(R.string.in_appeal_hint, composer);
               zu6.b(description, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 19:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               icon = v47.L();
               description = w82.R(R.string.cancel, composer);
               zs2.a(icon, description, null, 0L, composer, 0, 12);
            } else {
               composer.X();
            }
            break;
         case 20:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               description = w82.R(R.string.email, composer);
               zu6.b(description, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 21:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               description = w82.R(R.string.location_rationale, composer);
               zu6.b(description, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 22:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Kind 22 delegates its whole body to qn7.w with 0 as the int argument, not the
               // incoming changed mask.
               qn7.w(0, composer);
            } else {
               composer.X();
            }
            break;
         case 23:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            // Kind 23 has no content of its own: when U returns true nothing is called, and only
            // the false path reaches X.
            if (!composer.U(changed & 1, (changed & 3) != 2)) {
               composer.X();
            }
            break;
         case 24:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               icon = w30.x();
               tint = kr5.a;
               // Kind 24 passes w30.x() with a null second argument and tint kr5.a, using the 48
               // and 4 ints like kind 0.
               zs2.a(icon, null, null, tint, composer, 48, 4);
            } else {
               composer.X();
            }
            break;
         case 25:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               icon = qn7.V();
               tint = kr5.b;
               // Kind 25 passes i86.l(qa4.b, 14.0F) as the third argument and 432 and 0 as
               // trailing ints, with tint kr5.b.
               zs2.a(icon, null, i86.l(modifier, 14.0F), tint, composer, 432, 0);
            } else {
               composer.X();
            }
            break;
         case 26:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               String label = w82.R(R.string.appeal, composer);
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 27:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               String label = w82.R(R.string.gc_appeal_ph, composer);
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         case 28:
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               // Kind 28 and the default branch pair R.string.username with
               // R.string.username_hint.
               String label = w82.R(R.string.username, composer);
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            break;
         default:
            // Reached for any kind other than 0 through 28; it shows the username_hint label.
            composer = (pf2) composerArg;
            changed = (Integer) changedArg;
            if (composer.U(changed & 1, (changed & 3) != 2)) {
               String label = w82.R(R.string.username_hint, composer);
               zu6.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
      }

      // The shared Unit.INSTANCE is returned after whichever branch ran, including the X paths.
      return result;
   }
}
