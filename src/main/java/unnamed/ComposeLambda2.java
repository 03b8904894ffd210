/*
 * A single three-argument function object whose variant byte, fixed at construction, picks one of
 * seventeen bodies, and each body casts the two captured objects to the types it needs. Most
 * bodies are Compose content: they test arg3's bit mask through U, emit text, menu items or
 * settings rows, and otherwise call X. Callbacks are reused from R unless R returns the EMPTY
 * marker or a check on a captured value reports a change; in that case a fresh one is built and
 * handed to m0. Variant 9 instead computes a snap target as a Float, variant 15 sets a typeface
 * span, and variant 11 and the default return a modifier.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.evmevia.app.R;
import com.evmevia.app.feature.badges.BadgeItem;
import com.evmevia.app.feature.call.CallActivity;

import java.util.ListIterator;
import java.util.Locale;

/** Three-argument lambda shared by several screens; {@link #variant} selects which body runs. */
public final class ComposeLambda2 implements ContentLambda {
   /**
    * Read once per invoke. Values 0 to 15 have their own case, and any other byte, including
    * negatives, falls to the default gesture body.
    */
   public final byte variant;
   /**
    * Captures are untyped and each case casts them, so a constructor call must pair them with the
    * variant whose casts match, or invoke throws ClassCastException.
    */
   public final Object secondCapture;
   public final Object firstCapture;

   public ComposeLambda2(Object first, Object second, byte variant) {
      this.variant = variant;
      this.firstCapture = first;
      this.secondCapture = second;
   }

   /**
    * Fixed to variant 1, with the count stored as the second capture and the text as the first,
    * the order in which case 1 reads them back.
    */
   public ComposeLambda2(Integer count, String fallbackText) {
      this.variant = 1;
      this.secondCapture = count;
      this.firstCapture = fallbackText;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3) {
      byte variant = this.variant;
      ui3 nodeDefaults = LocalsHolder.nodeDefaults;
      // Only case 10 uses this, as the bit it ORs into its changed mask.
      int changedBit = 4;
      Modifier2 modifier = Modifier2.INSTANCE;
      EmptyMarkerType empty = ComposerEmptyMarker.EMPTY;
      Unit unit = Unit.INSTANCE;
      boolean trueValue = true;
      Object second = this.secondCapture;
      Object first = this.firstCapture;
      // The zero start matters. Case 15 uses it as the default slant, cases 7, 8 and 12 OR it into
      // the U condition where it is always false, and case 9 overwrites it with its velocity
      // class.
      int flag = 0;
      switch (variant) {
         case 0: {
            String featuredId = (String) first;
            BadgeItem item = (BadgeItem) second;
            RowContent row = (RowContent) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            row.getClass();
            // The U condition is false only when bit 4 of changed is set and bit 0 is clear:
            // changed 16 gives false, while 17 or 0 give true. The same test guards most of the
            // other composable cases.
            if (composer.U(changed & 1, (changed & 17) != 16)) {
               // Shows the unfeature string when this item's id equals the featured id, and the
               // feature string otherwise.
               String label = StringResolver.resolve(StringUtils.isEqual(featuredId, item.id) ? R.string.bd_unfeature : R.string.bd_feature, composer);
               ComposeTextWidget.text(label, null, ColorValues.primary, 0L, TextWeight.emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262074);
            } else {
               composer.X();
            }
            return unit;
         }
         case 1: {
            Integer count = (Integer) second;
            String fallbackText = (String) first;
            RowContent row = (RowContent) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            row.getClass();
            if (composer.U(changed & 1, (changed & 17) != 16)) {
               // A null count falls back to the captured text, and a count of 3 renders "3".
               String label = count != null ? String.valueOf(count.intValue()) : null;
               ComposeTextWidget.text(label == null ? fallbackText : label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.X();
            }
            return unit;
         }
         case 2: {
            ValueConsumer callback = (ValueConsumer) first;
            Throwable error = (Throwable) arg1;
            // The Throwable in arg1 is not passed on; only the captured value and arg3 reach the
            // dispatcher.
            CallbackDispatcher.dispatch(callback, second, (ContextPlus) arg3);
            return unit;
         }
         case 3: {
            WebRtcCallManager callManager = (WebRtcCallManager) first;
            CallActivity activity = (CallActivity) second;
            Scope box = (Scope) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            CallCompanion companion = CallActivity.Companion;
            box.getClass();
            if (composer.U(changed & 1, (changed & 17) != 16)) {
               // The bitwise OR runs both i checks every time, and the action lambda is rebuilt
               // when either returns true.
               boolean invalid = composer.i(callManager) | composer.i(activity);
               Object onAction = composer.R();
               if (invalid || onAction == empty) {
                  onAction = new MultiCaseLambda(callManager, activity, (byte) 15);
                  composer.m0(onAction);
               }

               ValueConsumer action = (ValueConsumer) onAction;
               // The dismiss lambda captures nothing, so it is built only when R returns the EMPTY
               // marker.
               Object onDismiss = composer.R();
               if (onDismiss == empty) {
                  onDismiss = new SampleMapper((byte) 10);
                  composer.m0(onDismiss);
               }

               ComposeVideoHelpers.render(action, null, (ValueConsumer) onDismiss, null, composer, 3072, 22);
            } else {
               composer.X();
            }
            return unit;
         }
         case 4: {
            CallScreenCallbacks controller = (CallScreenCallbacks) first;
            jf4 menuState = (jf4) second;
            ColumnContent column = (ColumnContent) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            column.getClass();
            if (composer.U(changed & 1, (changed & 17) != 16)) {
               ComposableSlot reportLabel = AuthClientFactory.reportLabel;
               // Report and block each get their own lambda, built with selector 0 or 1 and
               // rebuilt when g on the controller returns true. The tags call_report and
               // call_block tell the two items apart.
               boolean reportChanged = composer.g(controller);
               Object onReport = composer.R();
               if (reportChanged || onReport == empty) {
                  onReport = new CallMenuAction(controller, menuState, (byte) 0);
                  composer.m0(onReport);
               }

               MenuItems.item(reportLabel, (ValueProvider) onReport, ModifierTags.tagged(modifier, "call_report"), null, null, false, null, null, composer, 390, 504);
               ComposableSlot blockLabel = AuthClientFactory.blockLabel;
               boolean blockChanged = composer.g(controller);
               Object onBlock = composer.R();
               if (blockChanged || onBlock == empty) {
                  onBlock = new CallMenuAction(controller, menuState, (byte) 1);
                  composer.m0(onBlock);
               }

               MenuItems.item(blockLabel, (ValueProvider) onBlock, ModifierTags.tagged(modifier, "call_block"), null, null, false, null, null, composer, 390, 504);
            } else {
               composer.X();
            }
            return unit;
         }
         case 5: {
            ValueConsumer configure = (ValueConsumer) first;
            ListStyle style = (ListStyle) second;
            ColumnContent column = (ColumnContent) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            if (composer.U(changed & 1, (changed & 17) != 16)) {
               // The collector is created once and reused. Clearing its items before configure
               // runs keeps a repeated invocation from stacking new items on top of those from an
               // earlier pass.
               Object remembered = composer.R();
               if (remembered == empty) {
                  remembered = new ItemCollector();
                  composer.m0(remembered);
               }

               ItemCollector collector = (ItemCollector) remembered;
               collector.items.clear();
               configure.invoke(collector);
               collector.render(style, composer, 0);
            } else {
               composer.X();
            }
            return unit;
         }
         case 6: {
            SnapshotList interests = (SnapshotList) first;
            ud6 locked = (jf4) second;
            FlowContent flow = (FlowContent) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            flow.getClass();
            if (composer.U(changed & 1, (changed & 17) != 16)) {
               // Walks the list with an explicit index so each chip gets its position for the
               // click lambda and the test tag; for example, the third entry is tagged
               // interest_custom_2.
               ListIterator iterator = interests.listIterator();
               int index = 0;
               while (true) {
                  ListIteratorImpl cursor = (ListIteratorImpl) iterator;
                  if (!cursor.hasNext()) {
                     return unit;
                  }

                  Object element = cursor.next();
                  int nextIndex = index + 1;
                  // index goes negative only after int overflow, and the loop then breaks out to
                  // throwIndexOverflow below.
                  if (index < 0) {
                     break;
                  }

                  ConversationPair pair = (ConversationPair) element;
                  String label = (String) pair.first;
                  boolean pending = (Boolean) pair.second;
                  ComposeKeyRef alignment = ProfileKeys.verticalCenter;
                  Logger2 spacingAlignment = new Logger2((byte) 6);
                  // Each row uses 6-unit spacing with vertical centering. The sequence of g0, the
                  // S branch, the four set calls, markNode and the closing q(true) repeats in case
                  // 10 for its box.
                  ComposeKeyValue policy = ComposeKeyGroup.rowPolicy(new SpacedArrangement(6.0F, true, spacingAlignment), alignment, composer, 54);
                  int hashCode = Long.hashCode(composer.T);
                  ComposeSlotTable locals = composer.m();
                  Modifier3 rowModifier = ComposeRememberHelper.materialize(composer, modifier);
                  ComposeDebugHolder.instance.getClass();
                  composer.g0();
                  if (composer.S) {
                     composer.l(nodeDefaults);
                  } else {
                     composer.p0();
                  }

                  ComposerHelpers.set(ProfileKeys.setPolicy, composer, policy);
                  ComposerHelpers.set(ProfileKeys.setLocals, composer, locals);
                  Integer keyHash = hashCode;
                  ComposerHelpers.set(ProfileKeys.setKeyHash, composer, keyHash);
                  ComposerHelpers.markNode(composer);
                  ComposerHelpers.set(ProfileKeys.setModifier, composer, rowModifier);
                  // Unlocked chips append a multiplication sign to the label and are clickable.
                  // Locked ones show the bare label in the secondary color on the locked
                  // background, with clicks disabled.
                  String text = ComposeRecomposeHelper.concat(label, ((Boolean) locked.getValue()).booleanValue() ? "" : " \u00d7");
                  long fontSize = ComposeTextStyles.sp(13);
                  long textColor = ((Boolean) locked.getValue()).booleanValue() ? ColorValues.secondary : ColorOfBlack.muted;
                  Modifier3 background = CollectionUtils.withBackground(ComposeLayoutHelper.clip(modifier, ComposeDimens.roundedShape()), ((Boolean) locked.getValue()).booleanValue() ? InterestScreensKt.lockedColor : ColorValues.primary, CollectionUtils.defaultShape);
                  boolean enabled = !(Boolean) locked.getValue();
                  // The click lambda carries the list and this index, and it is rebuilt when e
                  // reports a change in the index.
                  boolean indexChanged = composer.e(index);
                  Object onClick = composer.R();
                  if (indexChanged || onClick == empty) {
                     onClick = new ListItemAction(interests, index, (byte) 0);
                     composer.m0(onClick);
                  }

                  ComposeTextWidget.text(text, ModifierTags.tagged(ComposeAlignHelper.padding(ProfileComposables.onClick(background, enabled, null, null, (ValueProvider) onClick, 14), 12.0F, 6.0F), "interest_custom_" + index), textColor, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
                  // Locked wins over pending. A locked row shows only the locked note, an unlocked
                  // pending row shows the pending note, and other rows add nothing; every branch
                  // ends with q(false) before the row's q(true).
                  if ((Boolean) locked.getValue()) {
                     composer.d0(-1719311794);
                     String lockedText = StringResolver.resolve(R.string.in_locked, composer);
                     long smallSize = ComposeTextStyles.sp(12);
                     ComposeTextWidget.text(lockedText, null, ColorValues.secondary, smallSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                     composer.q(false);
                  } else {
                     if (pending) {
                        composer.d0(-1719181811);
                        String pendingText = StringResolver.resolve(R.string.in_pending, composer);
                        long smallSize = ComposeTextStyles.sp(12);
                        ComposeTextWidget.text(pendingText, null, ColorValues.secondary, smallSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                     } else {
                        composer.d0(-1719096282);
                     }
                     composer.q(false);
                  }

                  composer.q(true);
                  index = nextIndex;
               }

               CollectionUtils.throwIndexOverflow();
               throw null;
            }
            // Reached only when U returns false, because the true branch returns from inside the
            // loop.
            composer.X();
            return unit;
         }
         case 7: {
            MapTimeRange selected = (MapTimeRange) first;
            MapFilterState filter = (MapFilterState) second;
            ColumnContent column = (ColumnContent) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            column.getClass();
            // flag is still 0 here, so the condition reduces to the same bit test as case 0.
            if (composer.U(changed & 1, (changed & 17) != 16 ? true : flag != 0)) {
               // Emits one menu item per entry in MapTimeRange.ALL, and only the entry equal to
               // selected gets the check mark in its trailing slot.
               for (MapTimeRange range : (Iterable<MapTimeRange>) MapTimeRange.ALL) {
                  ComposableSlot trailing = range == selected ? ComposeWidgets.checkMark : null;
                  range.getClass();
                  // Lowercasing with Locale.ROOT keeps the test tag independent of the device
                  // language; for example, a constant named ABC gives map_time_abc.
                  String rangeName = range.name().toLowerCase(Locale.ROOT);
                  rangeName.getClass();
                  Modifier3 tagged = ModifierTags.tagged(modifier, "map_time_".concat(rangeName));
                  ComposableSlot content = ComposeLayoutHelper.composableLambda(-1757393790, new OptionLabel(range, selected, (byte) 22), composer);
                  // Both the filter and the range go into the select lambda, so it is rebuilt when
                  // either check reports a change.
                  boolean invalid = composer.g(filter) | composer.e(range.ordinal());
                  Object onSelect = composer.R();
                  if (invalid || onSelect == empty) {
                     onSelect = new PairAction(filter, range, (byte) 8);
                     composer.m0(onSelect);
                  }

                  MenuItems.item(content, (ValueProvider) onSelect, tagged, null, trailing, false, null, null, composer, 6, 488);
               }
            } else {
               composer.X();
            }
            return unit;
         }
         case 8: {
            ProfileTarget target = (ProfileTarget) first;
            ValueConsumer onAction = (ValueConsumer) second;
            ColumnContent column = (ColumnContent) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            column.getClass();
            if (composer.U(changed & 1, (changed & 17) != 16 ? true : flag != 0)) {
               // Casts the target to UserId to read the id, so a target of any other type throws
               // ClassCastException.
               ProfileViews.header(((UserId) target).userId, onAction, null, null, composer, 0, 48);
            } else {
               composer.X();
            }
            return unit;
         }
         case 9: {
            // Picks the snap target from the fling velocity and the current page offset.
            PageScroller scroller = (PageScroller) first;
            WritingDirection layoutDirection = (WritingDirection) second;
            float velocity = (Float) arg1;
            float lowerTarget = (Float) arg2;
            float upperTarget = (Float) arg3;
            // forward comes from the velocity. For a non-vertical layout whose direction is
            // anything other than Ltr, it is inverted, so the snap direction is mirrored.
            boolean forward = LazyFactory.isForward(scroller, velocity);
            if (scroller.layout().orientation != nq4.Vertical && layoutDirection != WritingDirection.Ltr) {
               if (!forward) {
                  forward = true;
               } else {
                  forward = false;
               }
            }

            int pageSize = scroller.layout().pageSize;
            float offsetPages;
            // A zero page size gives an offset of 0 instead of dividing by zero. Otherwise the
            // offset is measured in pages; for example, 270 over 100 gives 2.7.
            if (pageSize == 0) {
               offsetPages = 0.0F;
            } else {
               offsetPages = LazyFactory.scrollOffset(scroller) / pageSize;
            }

            // Subtracting the truncated part leaves the signed fraction: 2.7 gives 0.7 and -1.3
            // gives -0.3, which is why abs is applied below.
            float fraction = offsetPages - (int) offsetPages;
            PixelDensity density = scroller.density;
            // A speed of at least 400 density units, converted to pixels, counts as a fling, with
            // flag 1 for positive velocity and 2 for negative. Slower speeds keep flag 0.
            if (!(Math.abs(velocity) < density.toPx(400.0F))) {
               if (velocity > 0.0F) {
                  flag = 1;
               } else {
                  flag = 2;
               }
            }

            // Without a fling, a fraction above half snaps to upper when moving forward and keeps
            // lower otherwise.
            if (flag == 0) {
               if (Math.abs(fraction) > 0.5F) {
                  if (forward) {
                     lowerTarget = upperTarget;
                  }
               } else {
                  float absOffset = Math.abs(offsetPages);
                  PixelDensity thresholdDensity = scroller.density;
                  SnapThreshold threshold = SnapDefaults.threshold;
                  // The cut-off is the smaller of 56 units in pixels and half the page span, taken
                  // as a share of the span; span 1000 with 150 pixels gives 0.15. At or past the
                  // cut-off the direction decides, and below it upper wins unless lower is
                  // strictly closer to zero.
                  if (absOffset >= Math.abs(Math.min(thresholdDensity.toPx(56.0F), scroller.pageSpan() / 2.0F) / scroller.pageSpan()) ? forward
                        : !(Math.abs(lowerTarget) < Math.abs(upperTarget))) {
                     lowerTarget = upperTarget;
                  }
               }
            } else if (flag != 1) {
               if (flag != 2) {
                  lowerTarget = 0.0F;
               }
            } else {
               // flag 1, a positive fling, takes upper, while flag 2 passes through the branch
               // above and keeps lower.
               lowerTarget = upperTarget;
            }
            // Returns a boxed Float rather than Unit, so callers of this variant must read the
            // result as a number.
            return lowerTarget;
         }
         case 10: {
            String value = (String) first;
            String placeholder = (String) second;
            BinaryFunction innerField = (BinaryFunction) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            innerField.getClass();
            // When bits 1 and 2 are both clear, the i check on the inner field decides: 4 if it
            // returns true and 2 otherwise. A zero mask therefore becomes 2 or 4.
            if ((changed & 6) == 0) {
               changed |= !composer.i(innerField) ? 2 : changedBit;
            }

            // This test uses bits 0, 1 and 4: a mask of 18 gives false, and 2 or 4 give true.
            if (composer.U(changed & 1, (changed & 19) != 18)) {
               ProfileEditorRow boxPolicy = LayoutPolicies.box(ProfileKeys.topLeft, false);
               int hashCode = Long.hashCode(composer.T);
               ComposeSlotTable locals = composer.m();
               Modifier3 boxModifier = ComposeRememberHelper.materialize(composer, modifier);
               ComposeDebugHolder.instance.getClass();
               composer.g0();
               if (composer.S) {
                  composer.l(nodeDefaults);
               } else {
                  composer.p0();
               }

               ComposerHelpers.set(ProfileKeys.setPolicy, composer, boxPolicy);
               ComposerHelpers.set(ProfileKeys.setLocals, composer, locals);
               Integer keyHash = hashCode;
               ComposerHelpers.set(ProfileKeys.setKeyHash, composer, keyHash);
               ComposerHelpers.markNode(composer);
               ComposerHelpers.set(ProfileKeys.setModifier, composer, boxModifier);
               // The placeholder is emitted only while value is empty, and always before
               // innerField is invoked within the same box.
               if (value.length() == 0) {
                  composer.d0(-2065688582);
                  long fontSize = ComposeTextStyles.sp(14);
                  ComposeTextWidget.text(placeholder, null, ColorValues.tertiary, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
               } else {
                  composer.d0(-2065635727);
               }

               composer.q(false);
               // The inner field receives only bits 1 to 3 of the mask, which are the bits this
               // case may have set above.
               innerField.invoke(composer, changed & 14);
               composer.q(true);
            } else {
               composer.X();
            }
            return unit;
         }
         case 11: {
            ValueProvider target = (ValueProvider) first;
            ValueConsumer modifierFactory = (ValueConsumer) second;
            Modifier3 receiver = (Modifier3) arg1;
            pf2 composer = (pf2) arg2;
            ((Integer) arg3).getClass();
            // This d0 is paired with the q(false) just before the return, and no path skips either
            // call.
            composer.d0(759876635);
            Object derived = composer.R();
            // The derived state over target is built only when R returns EMPTY, with no check on
            // target itself.
            if (derived == empty) {
               derived = DerivedStates.derivedOf(target);
               composer.m0(derived);
            }

            ud6 targetState = (ud6) derived;
            Object animated = composer.R();
            // The animation starts at the current target value, using the default spec and a
            // visibility threshold taken from MotionDefaults.threshold, and it is also built only
            // once.
            if (animated == empty) {
               PackedOffset initial = (PackedOffset) targetState.getValue();
               long packed = initial.packed;
               MotionSpec spec = MotionDefaults.spec;
               long threshold = MotionDefaults.threshold;
               PackedOffset visibilityThreshold = new PackedOffset(threshold);
               animated = new AnimatedValue(initial, spec, visibilityThreshold, 8);
               composer.m0(animated);
            }

            AnimatedValue animatedValue = (AnimatedValue) animated;
            boolean animatedChanged = composer.i(animatedValue);
            Object effect = composer.R();
            // The effect links the target state to the animated value and is launched with unit as
            // its key, a key that never changes.
            if (animatedChanged || effect == empty) {
               effect = new AnimateToTarget(targetState, animatedValue, null, (byte) 3);
               composer.m0(effect);
            }

            AuthClientFactory.launchEffect((BinaryFunction) effect, composer, unit);
            AnimatedReading current = animatedValue.current;
            boolean currentChanged = composer.g(current);
            Object reader = composer.R();
            if (currentChanged || reader == empty) {
               reader = new OffsetReader(current, (byte) 2);
               composer.m0(reader);
            }

            // The factory receives a reader over the animation's current value rather than the
            // value itself. The reader is rebuilt when g on current returns true.
            Modifier3 result = (Modifier3) modifierFactory.invoke((ValueProvider) reader);
            composer.q(false);
            return result;
         }
         case 12: {
            Context context = (Context) first;
            Configuration configuration = (Configuration) second;
            ColumnContent column = (ColumnContent) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            column.getClass();
            if (composer.U(changed & 1, (changed & 17) != 16 ? true : flag != 0)) {
               String takedown = StringResolver.resolve(R.string.st_takedown, composer);
               // The click lambda captures both context and configuration, so it is rebuilt when i
               // reports a change in either.
               boolean invalid = composer.i(context) | composer.i(configuration);
               Object onClick = composer.R();
               if (invalid || onClick == empty) {
                  onClick = new PairAction(context, configuration, (byte) 24);
                  composer.m0(onClick);
               }

               ComposeRememberHelper.settingsRow(takedown, null, null, (ValueProvider) onClick, composer, 0, 6);
            } else {
               composer.X();
            }
            return unit;
         }
         case 13: {
            Context context = (Context) first;
            ValueProvider onPenalties = (ValueProvider) second;
            ColumnContent column = (ColumnContent) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            column.getClass();
            if ((changed & 6) == 0) {
               // Records the result of g on the column, 4 if true and 2 otherwise, and the contact
               // row reads this result back below.
               changed |= composer.g(column) ? 4 : 2;
            }

            // Uses the same test on bits 0, 1 and 4 as case 10.
            if (composer.U(changed & 1, (changed & 19) != 18)) {
               String terms = StringResolver.resolve(R.string.st_terms, composer);
               boolean termsChanged = composer.i(context);
               Object onTerms = composer.R();
               // The terms, rules and privacy lambdas differ only by selectors 14, 15 and 16, and
               // each is rebuilt when i on the context returns true.
               if (termsChanged || onTerms == empty) {
                  onTerms = new LinkOpener(context, (byte) 14);
                  composer.m0(onTerms);
               }

               ComposeRememberHelper.settingsRow(terms, null, null, (ValueProvider) onTerms, composer, 0, 6);
               ComposeRememberHelper.divider(0, composer);
               String rules = StringResolver.resolve(R.string.st_rules, composer);
               boolean rulesChanged = composer.i(context);
               Object onRules = composer.R();
               if (rulesChanged || onRules == empty) {
                  onRules = new LinkOpener(context, (byte) 15);
                  composer.m0(onRules);
               }

               ComposeRememberHelper.settingsRow(rules, null, null, (ValueProvider) onRules, composer, 0, 6);
               ComposeRememberHelper.divider(0, composer);
               ComposeRememberHelper.settingsRow(StringResolver.resolve(R.string.pen_title, composer), "settings_penalties", null, onPenalties, composer, 48, 4);
               ComposeRememberHelper.divider(0, composer);
               String privacy = StringResolver.resolve(R.string.st_privacy_policy, composer);
               boolean privacyChanged = composer.i(context);
               Object onPrivacy = composer.R();
               if (privacyChanged || onPrivacy == empty) {
                  onPrivacy = new LinkOpener(context, (byte) 16);
                  composer.m0(onPrivacy);
               }

               ComposeRememberHelper.settingsRow(privacy, null, null, (ValueProvider) onPrivacy, composer, 0, 6);
               ComposeRememberHelper.divider(0, composer);
               String contact = StringResolver.resolve(R.string.st_contact, composer);
               // columnChanged is true only when bits 1 to 3 read exactly 4, for example after the
               // g check above set 4 on a zero mask. It forces a rebuild of the contact lambda,
               // which captures the column.
               boolean columnChanged = (changed & 14) != 4 ? false : trueValue;
               boolean contactChanged = composer.i(context) | columnChanged;
               Object onContact = composer.R();
               if (contactChanged || onContact == empty) {
                  onContact = new LinkOpener(column, context);
                  composer.m0(onContact);
               }

               ComposeRememberHelper.settingsRow(contact, null, null, (ValueProvider) onContact, composer, 0, 6);
            } else {
               composer.X();
            }
            return unit;
         }
         case 14: {
            ValueProvider onDelete = (ValueProvider) first;
            jf4 signOutState = (jf4) second;
            ColumnContent column = (ColumnContent) arg1;
            pf2 composer = (pf2) arg2;
            int changed = (Integer) arg3;
            column.getClass();
            if (composer.U(changed & 1, (changed & 17) != 16)) {
               String logOut = StringResolver.resolve(R.string.log_out, composer);
               Object onSignOut = composer.R();
               // The sign-out lambda holds only the state and is built once. The delete row passes
               // the captured onDelete straight through, with no caching.
               if (onSignOut == empty) {
                  onSignOut = new StateSetter(signOutState, (byte) 26);
                  composer.m0(onSignOut);
               }

               ComposeRememberHelper.settingsRow(logOut, "settings_sign_out", null, (ValueProvider) onSignOut, composer, 3120, 4);
               ComposeRememberHelper.divider(0, composer);
               ComposeRememberHelper.settingsRow(StringResolver.resolve(R.string.st_delete, composer), "settings_delete", null, onDelete, composer, 48, 4);
            } else {
               composer.X();
            }
            return unit;
         }
         case 15: {
            // Resolves the typeface of a span style and applies it to the given range.
            Spannable spannable = (Spannable) first;
            SpanTypefaceApplier applier = (SpanTypefaceApplier) second;
            SpanStyleData style = (SpanStyleData) arg1;
            int start = (Integer) arg2;
            int end = (Integer) arg3;
            // Missing style fields fall back to defaults: weight to TextWeight.normal, slant to
            // flag (0) and synthesis to 65535.
            TypefaceFamily family = style.fontFamily;
            TextWeight styleWeight = style.fontWeight;
            TextWeight weight = styleWeight == null ? TextWeight.normal : styleWeight;
            TextSlant slant = style.fontStyle;
            int slantValue = slant != null ? slant.value : flag;
            TextSynthesis synthesis = style.fontSynthesis;
            int synthesisValue = synthesis != null ? synthesis.value : 65535;
            FontResolverHost host = (FontResolverHost) applier.host;
            // The host's resolver turns the family, weight, slant and synthesis into the value
            // used as the typeface.
            ResolvedTypeface resolved = ((FontResolver) host.resolver).resolve(family, weight, slantValue, synthesisValue);
            Typeface typeface;
            // A result that is not a ResolvedTypeface is wrapped in a PayloadHolder that links the
            // previous history entry; it is stored as the new host.history and its payload is
            // used. Otherwise the result's own value is used. Both paths call getClass on the
            // value before the cast.
            if (!(resolved instanceof ResolvedTypeface)) {
               PayloadHolder previous = host.history;
               Object payload = (host.history = new PayloadHolder(resolved, previous)).payload;
               payload.getClass();
               typeface = (Typeface) payload;
            } else {
               Object value = resolved.value;
               value.getClass();
               typeface = (Typeface) value;
            }

            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
            // start..end stays outside the span.
            spannable.setSpan(new TypefaceSpanBox(typeface, (byte) 1), start, end, 33);
            return unit;
         }
         default: {
            GestureCallbacks callbacks = (GestureCallbacks) first;
            GestureKey key = (GestureKey) second;
            Modifier3 receiver = (Modifier3) arg1;
            pf2 composer = (pf2) arg2;
            ((Integer) arg3).getClass();
            // Any variant outside 0 to 15 lands here, and this d0 is matched by q(false) before
            // the return.
            composer.d0(-102778667);
            Object scope = composer.R();
            if (scope == empty) {
               scope = AuthClientFactory.rememberScope(composer);
               composer.m0(scope);
            }

            f11 coroutineScope = (f11) scope;
            Object pressed = composer.R();
            if (pressed == empty) {
               // The press state starts as null, and like the coroutine scope it is created only
               // when R returns EMPTY.
               pressed = JsonBuilders.mutableOf(null);
               composer.m0(pressed);
            }

            jf4 pressState = (jf4) pressed;
            // The handler reads the callbacks through latestCallbacks rather than through the raw
            // captured object.
            jf4 latestCallbacks = JsonBuilders.rememberUpdated(callbacks, composer);
            boolean keyChanged = composer.g(key);
            Object release = composer.R();
            if (keyChanged || release == empty) {
               release = new ReleaseCallback(pressState, key, (byte) 8);
               composer.m0(release);
            }

            AuthClientFactory.disposableEffect(key, (ValueConsumer) release, composer);
            // All three checks run, so the pointer handler is rebuilt when the scope, the key or
            // the callbacks holder reports a change, and it is installed under key.
            boolean invalid = composer.i(coroutineScope) | composer.g(key) | composer.g(latestCallbacks);
            Object handler = composer.R();
            if (invalid || handler == empty) {
               handler = new GestureHandler(coroutineScope, pressState, key, latestCallbacks);
               composer.m0(handler);
            }

            Modifier3 result = PointerModifiers.withPointerHandler(modifier, key, (PointerInputEventHandler) handler);
            composer.q(false);
            return result;
         }
      }
   }
}
