/*
 * Renders a crowd-selection sheet for one CrowdGroup. CrowdSheetIcon opens a bottom sheet through
 * ha4.a and hands it a ComposeLambda holding the same four arguments. CrowdSheet builds the
 * column: it keeps two remembered states, the set of chosen item ids and a flag for the limit
 * hint. It passes both to CrowdSheetAction, which fills the weighted list area, and the footer
 * reads them. When the group is not editable the footer shows a locked message and one dismiss
 * button; otherwise it shows the count, an optional deadline, the hint, and save and later
 * buttons.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Post;
import com.evmevia.app.feature.compose.CrowdGroup;
import com.evmevia.app.feature.compose.CrowdItem;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Set;

public abstract class CrowdSheetKt {
    public static final void CrowdSheet(CrowdGroup group, od2 onSubmit, ld2 onDismiss, String str, pf2 composer, int i) {
        Integer maxSelection = group.maxSelection;
        composer.e0(-39925387);
        int i3;
        // Each parameter has a bit slot in i: mask 14 for group, 112 for onSubmit, 896 for
        // onDismiss and 7168 for str. When a slot is empty the composer is asked, and the slot
        // becomes 4, 32, 256 or 2048 if that check returns true, otherwise 2, 16, 128 or 1024.
        if ((i & 6) == 0) {
            // For group alone, bit 8 of i decides whether composer.g or composer.i makes the
            // check.
            i3 = (((i & 8) == 0 ? composer.g(group) : composer.i(group)) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.i(onSubmit) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer.i(onDismiss) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= composer.g(str) ? 2048 : 1024;
        }
        // 1170 is 2 + 16 + 128 + 1024, so the second argument is false only when all four slots
        // hold their false-check value and bit 0 is clear. For example, i3 = 1170 gives false,
        // while i3 = 1172 (group reported 4) masks to 1168 and gives true.
        if (composer.U(i3 & 1, (i3 & 1171) != 1170)) {
            Resources resources = (Resources) composer.k(sc.c);
            Integer itemLimitValue = group.itemLimit;
            // A null itemLimit falls back to 5 and a null maxSelection to 3. The initial selection
            // and the completeness check repeat the 3 fallback, so all of them must change
            // together.
            int itemLimit = itemLimitValue != null ? itemLimitValue : 5;
            int selectionLimit = maxSelection != null ? maxSelection : 3;
            int groupBits = i3 & 14;
            // A group slot of 4 means its check returned true; when bit 8 is set, composer.g is
            // asked again here.
            boolean groupChanged = groupBits == 4 || ((i3 & 8) != 0 && composer.g(group));
            Object selectionState = composer.R();
            qu0 empty = ru0.a;
            // The selection is rebuilt whenever the group changes, so ids picked under an earlier
            // group are dropped; otherwise the state from the last pass is reused.
            if (groupChanged || selectionState == empty) {
                int limit = maxSelection != null ? maxSelection.intValue() : 3;
                boolean restore = Intrinsics.areEqual(group.restoreSelection, Boolean.TRUE);
                Iterable items = group.items;
                Set set;
                // Start from the items already chosen, or from the top-ranked ones up to the limit.
                if (restore) {
                    ArrayList selectedItems = new ArrayList<>();
                    for (Object item : items) {
                        if (((CrowdItem) item).selected) {
                            selectedItems.add(item);
                        }
                    }
                    ArrayList ids = new ArrayList<>(wo0.Y(selectedItems, 10));
                    for (CrowdItem crowdItem : (ArrayList<CrowdItem>) selectedItems) {
                        ids.add(crowdItem.id);
                    }
                    set = vo0.R0(ids);
                } else {
                    Iterable topItems = vo0.I0(limit, vo0.H0(items, new SortOrder((byte) 12)));
                    ArrayList ids = new ArrayList<>(wo0.Y(topItems, 10));
                    for (CrowdItem crowdItem : (Iterable<CrowdItem>) topItems) {
                        ids.add(crowdItem.id);
                    }
                    set = vo0.R0(ids);
                }
                selectionState = a72.M(set);
                composer.m0(selectionState);
            }
            jf4 mutableState = (jf4) selectionState;
            // The hint flag starts FALSE on the first pass and, unlike the selection, is not reset
            // when the group changes.
            Object maxHintState = composer.R();
            if (maxHintState == empty) {
                maxHintState = a72.M(Boolean.FALSE);
                composer.m0(maxHintState);
            }
            jf4 mutableState2 = (jf4) maxHintState;
            boolean f = group.editable;
            Instant instant = Post.Companion.parseInstant(group.editableUntil);
            qa4 modifier = qa4.b;
            ta4 modifierFillMaxWidth = i86.d(modifier, 1.0F);
            long background = bp0.c;
            ym2 shape = w30.u;
            ta4 modifierTestTag = r30.i0(w30.i(modifierFillMaxWidth, background, shape), "crowd_sheet");
            kl arrangement = qn7.c;
            c10 alignment = ul2.F;
            up0 measurePolicy = sp0.a(arrangement, alignment, composer, 0);
            int currentCompositeKeyHash = Long.hashCode(composer.T);
            jw4 currentCompositionLocalMap = composer.m();
            ta4 modifiers = jx.u0(composer, modifierTestTag);
            // The footer and the hint row repeat this constructor branch and the four setter
            // calls.
            composer.g0();
            ui3 constructor = bj3.i0;
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            ws0 setMeasurePolicy = ul2.O;
            x62.T(setMeasurePolicy, composer, measurePolicy);
            ws0 setCompositionLocalMap = ul2.N;
            x62.T(setCompositionLocalMap, composer, currentCompositionLocalMap);
            ws0 setCompositeKeyHash = ul2.P;
            x62.T(setCompositeKeyHash, composer, Integer.valueOf(currentCompositeKeyHash));
            x62.S(composer);
            ws0 setModifier = ul2.M;
            x62.T(setModifier, composer, modifiers);
            sj3 weight = new sj3(1.0F, false);
            // These terms cover every value CrowdSheetAction captures, so a new captured value
            // must join this check or the list keeps the old one. The str term reads its slot
            // (2048) without calling the composer.
            boolean listChanged = composer.i(resources) | composer.e(itemLimit) | composer.e(selectionLimit) | (i3 & 7168) == 2048
                    | (groupBits == 4 || (i3 & 8) != 0 && composer.i(group)) | composer.g(mutableState) | composer.h(f);
            Object objRememberedValue = composer.R();
            if (listChanged || objRememberedValue == empty) {
                objRememberedValue = new CrowdSheetAction(group, resources, itemLimit, selectionLimit, str, f, mutableState, mutableState2);
                composer.m0(objRememberedValue);
            }
            c62.b(weight, null, null, null, null, null, false, null, (od2) objRememberedValue, composer, 0, 510);
            ta4 footerModifier = up.l0(w30.i(i86.d(modifier, 1.0F), background, shape), 20.0F, 12.0F);
            up0 measurePolicy2 = sp0.a(new ml(8.0F, true, new g61((byte) 6)), alignment, composer, 6);
            int currentCompositeKeyHash2 = Long.hashCode(composer.T);
            jw4 currentCompositionLocalMap2 = composer.m();
            ta4 modifiers2 = jx.u0(composer, footerModifier);
            composer.g0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            x62.T(setMeasurePolicy, composer, measurePolicy2);
            x62.T(setCompositionLocalMap, composer, currentCompositionLocalMap2);
            f65.q(currentCompositeKeyHash2, composer, setCompositeKeyHash, composer);
            x62.T(setModifier, composer, modifiers2);
            // Each d0 is closed by a q(false) on every branch, and each node opened with g0 is
            // closed by a q(true). The locked branch closes its own group and this one together,
            // so both branches end at the same depth.
            composer.d0(719708755);
            if (!f) {
                composer.d0(719677072);
                String lockedText = w82.R(R.string.crowd_locked, composer);
                long lockedSize = fa2.U(13);
                zu6.b(lockedText, null, AppColors.muted, lockedSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                // i3 >> 6 & 14 moves onDismiss's slot (mask 896) into the first-argument slot, so
                // 256 becomes 4 and 128 becomes 2; 0x30000030 adds fixed flags.
                uw0.g(onDismiss, i86.h(i86.d(modifier, 1.0F), 48.0F, 0.0F, 2), false, null, null, null, k37.c, composer,
                        i3 >> 6 & 14 | 0x30000030, 508);
                composer.q(false);
                composer.q(false);
            } else {
                composer.d0(719993241);
                composer.q(false);
                // The count is the live size of the selection set against selectionLimit, for
                // example 2 and 3.
                zu6.b(w82.S(R.string.crowd_selected,
                        new Object[]{String.valueOf(((Set) mutableState.getValue()).size()), String.valueOf(selectionLimit)}, composer), null, 0L,
                        fa2.U(13), z92.v, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262062);
                // parseInstant can yield null, and then the deadline line is left out; each branch
                // still opens a group that is closed after it.
                if (instant == null) {
                    composer.d0(720161694);
                } else {
                    composer.d0(720161695);
                    // SHORT localized style in the device's default zone, so one instant reads
                    // differently across zones and locales.
                    String strFormat = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault()).format(instant);
                    String editableText = w82.S(R.string.crowd_editable_until, new Object[]{strFormat}, composer);
                    long editableSize = fa2.U(12);
                    zu6.b(editableText, null, AppColors.muted, editableSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                            262122);
                }
                composer.q(false);
                // The hint row appears only while the flag holds TRUE and shows selectionLimit;
                // the flag is written through the state CrowdSheetAction holds.
                if ((Boolean) mutableState2.getValue()) {
                    composer.d0(715972725);
                    ta4 modifierTestTag2 = r30.i0(up.k0(w30.i(i86.d(modifier, 1.0F), uw0.d(4294309365L), zs5.b(10.0F)), 10.0F),
                            "crowd_max_hint");
                    gt5 measurePolicy3 = ft5.a(new ml(6.0F, true, new g61((byte) 6)), ul2.D, composer, 54);
                    int currentCompositeKeyHash3 = Long.hashCode(composer.T);
                    jw4 currentCompositionLocalMap3 = composer.m();
                    ta4 modifiers3 = jx.u0(composer, modifierTestTag2);
                    composer.g0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.p0();
                    }
                    x62.T(setMeasurePolicy, composer, measurePolicy3);
                    x62.T(setCompositionLocalMap, composer, currentCompositionLocalMap3);
                    f65.q(currentCompositeKeyHash3, composer, setCompositeKeyHash, composer);
                    x62.T(setModifier, composer, modifiers3);
                    // The info icon is built once and cached.
                    ou2 infoIcon = ja2.r;
                    if (infoIcon == null) {
                        nu2 builder = new nu2("Filled.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFillType = ha7.a;
                        xa6 fill = new xa6(bp0.b);
                        oe3 path = new oe3();
                        path.g(12.0F, 2.0F);
                        path.b(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        path.i(4.48F, 10.0F, 10.0F, 10.0F);
                        path.i(10.0F, -4.48F, 10.0F, -10.0F);
                        path.h(17.52F, 2.0F, 12.0F, 2.0F);
                        path.a();
                        path.g(13.0F, 17.0F);
                        path.d(-2.0F);
                        path.j(-6.0F);
                        path.d(2.0F);
                        path.j(6.0F);
                        path.a();
                        path.g(13.0F, 9.0F);
                        path.d(-2.0F);
                        path.e(11.0F, 7.0F);
                        path.d(2.0F);
                        path.j(2.0F);
                        path.a();
                        nu2.a(builder, path.a, fill, null, 1.0F, 0, 2, 14336);
                        infoIcon = builder.b();
                        ja2.r = infoIcon;
                    }
                    long hintColor = AppColors.muted;
                    zs2.a(infoIcon, null, i86.l(modifier, 16.0F), hintColor, composer, 432, 0);
                    zu6.b(w82.S(R.string.crowd_max_hint, new Object[]{String.valueOf(selectionLimit)}, composer), null, hintColor, fa2.U(12),
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    composer.q(true);
                    composer.q(false);
                } else {
                    composer.d0(720790809);
                    composer.q(false);
                }
                Set selected = (Set) mutableState.getValue();
                // Save is enabled only at exactly the limit. With limit 3, two or four chosen ids
                // leave it disabled and drawn at alpha 0.4.
                boolean complete = selected.size() == (maxSelection != null ? maxSelection.intValue() : 3);
                ks4 buttonDefaults = z60.a;
                long accent = AppColors.accent;
                y60 buttonColors = z60.a(accent, background, accent, background, composer, 0);
                ta4 modifierSave = r30.i0(jx.d0(i86.h(i86.d(modifier, 1.0F), 48.0F, 0.0F, 2), complete ? 1.0F : 0.4F), "crowd_save");
                // The save action is rebuilt when onSubmit's slot is 32 or the selection state
                // changes, so it submits through the current callback and state.
                boolean zChanged = (i3 & 112) == 32 | composer.g(mutableState);
                Object objRememberedValue2 = composer.R();
                if (zChanged || objRememberedValue2 == empty) {
                    objRememberedValue2 = new CrowdSaveAction(onSubmit, mutableState, (byte) 0);
                    composer.m0(objRememberedValue2);
                }
                uw0.a((ld2) objRememberedValue2, modifierSave, complete, null, buttonColors, null, null, null, k37.d, composer, 805306368, 488);
                // Later calls onDismiss with the same slot shift as the locked button.
                uw0.g(onDismiss, r30.i0(i86.h(i86.d(modifier, 1.0F), 48.0F, 0.0F, 2), "crowd_later"), false, null, null, null, k37.e,
                        composer, i3 >> 6 & 14 | 0x30000030, 508);
                composer.q(false);
            }
            composer.q(true);
            composer.q(true);
        } else {
            composer.X();
        }
        // The restart scope can be null. When present it gets a CrowdSheetUpdate built from the
        // caller's i, not i3, and the byte 1; CrowdSheetIcon passes 0.
        zi5 scopeUpdateEndRestartGroup = composer.v();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.d = new CrowdSheetUpdate(group, onSubmit, onDismiss, str, i, (byte) 1);
        }
    }

    /**
     * Encodes its parameter slots the same way as CrowdSheet.
     */
    public static final void CrowdSheetIcon(CrowdGroup group, od2 onSubmit, ld2 onDismiss, String str, pf2 composer, int i) {
        composer.e0(575308919);
        int i3;
        if ((i & 6) == 0) {
            i3 = (((i & 8) == 0 ? composer.g(group) : composer.i(group)) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.i(onSubmit) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer.i(onDismiss) ? 256 : 128;
        }
        // OR-ing 0x6000 always sets bit 8192, so masking with 9363 and comparing with 9362 (1170 +
        // 8192) depends only on the four slots and bit 0.
        int i2 = ((i & 3072) == 0 ? i3 | (composer.g(str) ? 2048 : 1024) : i3) | 0x6000;
        if (composer.U(i2 & 1, (i2 & 9363) != 9362)) {
            // This group is opened and closed at once, with nothing inside it.
            composer.d0(2108703211);
            composer.q(false);
            s56 sheetState = ha4.f(6, 2, composer);
            ys5 shape = zs5.c(28.0F, 28.0F);
            long background = bp0.c;
            // onDismiss goes both to ha4.a and into the lambda; its slot is shifted to the first
            // position with the same >> 6 & 14.
            ha4.a(onDismiss, up.o0(qa4.b, 0.0F, 56.0F, 0.0F, 0.0F, 13), sheetState, 0.0F, false, shape, background, 0L, 0L, null, null, null,
                    k37.D(1670765401, new ComposeLambda(group, onSubmit, onDismiss, str), composer), composer, i2 >> 6 & 14 | 0x180030, 3072, 8088);
        } else {
            composer.X();
        }
        zi5 scopeUpdateEndRestartGroup = composer.v();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.d = new CrowdSheetUpdate(group, onSubmit, onDismiss, str, i, (byte) 0);
        }
    }
}
