/*
 * Packs eight unrelated composable bodies into one class: a constructor records a kind and up to
 * four captured values, and invoke switches on the kind, casts the values back and emits that body
 * through the Composer passed in. Kind 0 lays out an image crop screen, 1 hosts a subcomposed lazy
 * layout with optional prefetching, 2 emits menu items, 3 a button-group item, 4 and 5 delegate to
 * sheets, 6 emits a settings list, and any other kind builds a cursor-drawing modifier. Every
 * branch caches objects by reading a remembered slot, rebuilding it when inputs changed or it is
 * empty, and storing it back, so slots match by call order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.evmevia.app.R;
import com.evmevia.app.feature.compose.CrowdGroup;

import java.util.List;

import kotlin.Unit;

public final class ComposeLambda implements ContentLambda {
    /**
     * Picks the branch that invoke runs; it is fixed by the constructor and never changes
     * afterwards.
     */
    public final byte kind;
    /**
     * The four slots are untyped captures whose meaning depends on kind, and the constructors fill
     * them in different orders, so each branch must cast every slot exactly as its matching
     * constructor stored it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Settings-list body (kind 6): the edit action goes in third, blacklist in first, privacy in
     * second and the visibility state in fourth, which is the order case 6 reads them back.
     */
    public ComposeLambda(ValueProvider onEdit, ValueProvider onBlacklist, ValueProvider onPrivacy, MutableState privacyVisible) {
        this.kind = 6;
        this.third = onEdit;
        this.first = onBlacklist;
        this.second = onPrivacy;
        this.fourth = privacyVisible;
    }

    @Override // unnamed.ContentLambda
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Stays null unless kind 1 finds a scheduler in the view's tag, and is then the fallback
        // check for creating a new one.
        PrefetchScheduler scheduler = null;
        // Starting point for align, testTag and padding chains; the default kind returns it
        // unchanged when no cursor is drawn.
        Modifier baseModifier = EmptyModifier.INSTANCE;
        // rememberedValue returns this sentinel when a slot has never been written, which forces
        // each cached object to be built on first composition.
        EmptyValue empty = ComposerDefaults.EMPTY;
        Unit unit = Unit.INSTANCE;
        // The kind selects which composable body this instance stands for.
        switch (this.kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) this.first;
                ImageBitmap image = (ImageBitmap) this.second;
                ValueProvider onCancel = (ValueProvider) this.third;
                ValueConsumer onDone = (ValueConsumer) this.fourth;
                BoxWithConstraintsScopeImpl boxWithConstraintsScope = (BoxWithConstraintsScopeImpl) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // When the caller left the scope's change bits unset, they are computed here: 4 if
                // the scope changed since the last composition, 2 if it is the same.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(boxWithConstraintsScope) ? 4 : 2;
                }
                // Runs the body when forced (bit 1) or when the masked bits differ from 18, the
                // pattern meaning nothing relevant changed; otherwise skipToGroupEnd keeps the
                // previous output.
                if (composer.shouldExecute(intValue & 1, (intValue & 0x13) != 18)) {
                    Density density = (Density) composer.consume(Locals.density);
                    float maxWidthPx = density.toPx(boxWithConstraintsScope.b());
                    DensityConverter scopeDensity = boxWithConstraintsScope.density;
                    long constraints = boxWithConstraintsScope.constraints;
                    // Crop area: the smaller side of the box, less 48dp.
                    float f = Math.min(maxWidthPx, density.toPx(Constraints.hasBoundedHeight(constraints)
                            ? scopeDensity.toDp(Constraints.getMaxHeight(constraints))
                            : Float.POSITIVE_INFINITY)) - density.toPx(48.0F);
                    // Example: a width term of 720px and a height term of 1280px take the smaller
                    // 720, and subtracting 48dp at density 2 (96px) gives f = 624px. An unbounded
                    // height becomes infinity, so the width always wins then.
                    boolean changed = composer.changed(bitmap) | composer.changed(f);
                    Object rememberedValue = composer.rememberedValue();
                    // A new bitmap or crop size replaces the state object, which resets the
                    // transform instead of keeping values computed for the old inputs.
                    if (changed || rememberedValue == empty) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int min = Math.min(width, height);
                        // Clamped to at least 1 so a bitmap with a zero side does not divide by
                        // zero.
                        int side = min < 1 ? 1 : min;
                        // The first value is f / side and the other two start at zero; e.g. f =
                        // 624 with a 1200x800 bitmap gives 624 / 800 = 0.78.
                        rememberedValue = StateFactory.mutableStateOf(new CropTransform(f / side, 0.0F, 0.0F));
                        composer.updateRememberedValue(rememberedValue);
                    }
                    MutableState mutableState = (MutableState) rememberedValue;
                    Modifier borderElement = Sizes.fillMaxSize;
                    boolean changed2 = composer.changed(mutableState);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new StateAction(mutableState, (byte) 2);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Modifier a2 = ComposeRequestHelper.semantics(borderElement, false, (ValueConsumer) rememberedValue2);
                    Float boxedSize = f;
                    // The gesture handler captures bitmap, f and the state, so it is rebuilt
                    // whenever any of them changes to avoid acting on stale values.
                    boolean changed3 = composer.changed(mutableState) | composer.changedInstance(bitmap) | composer.changed(f);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changed3 || rememberedValue3 == empty) {
                        rememberedValue3 = new CropGestureHandler(bitmap, f, mutableState);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    PointerInputEventHandler handler = (PointerInputEventHandler) rememberedValue3;
                    PointerInputMarker pointerInputMarker = PointerInputs.marker;
                    Modifier a3 = a2.then(new PointerInputElement(bitmap, boxedSize, handler));
                    MeasureScope measureScope = BoxLayouts.measurePolicy(ProfileKeys.topStart, false);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    ComposeSlotTable a4 = composer.currentCompositionLocalMap();
                    Modifier materialized = ComposeRememberHelper.materializeModifier(composer, a3);
                    // Opens the full-size Box node by hand; its measure policy, local map, key
                    // hash and modifier must all be set before its children are emitted, and
                    // composer.end(true) after the canvas closes it.
                    composer.startReusableNode();
                    boolean z = composer.inserting;
                    NodeFactory nodeFactory = LocalsHolder.nodeFactory;
                    // inserting is true on first composition, when the node has to be created; on
                    // later passes the existing node is reused in place.
                    if (z) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = ProfileKeys.setMeasurePolicy;
                    NodeUpdater.set(setMeasurePolicy, composer, measureScope);
                    NodeSetter setLocalMap = ProfileKeys.setLocalMap;
                    NodeUpdater.set(setLocalMap, composer, a4);
                    Integer keyHash = hashCode;
                    NodeSetter setCompositeKeyHash = ProfileKeys.setCompositeKeyHash;
                    NodeUpdater.set(setCompositeKeyHash, composer, keyHash);
                    // Flushes pending node updates after the key hash is set and before the
                    // modifier is applied.
                    NodeUpdater.applyPending(composer);
                    NodeSetter setModifier = ProfileKeys.setModifier;
                    NodeUpdater.set(setModifier, composer, materialized);
                    BoxAlignment center = ProfileKeys.center;
                    // The image is centered and sized exactly to the bitmap's pixel dimensions
                    // converted to dp, so the graphics-layer transform below works on the bitmap's
                    // own pixel size rather than a scaled layout size.
                    Modifier a5 = Sizes.requiredSize(BoxScopeImpl.INSTANCE.align(baseModifier, center),
                            density.toDp(bitmap.getWidth()), density.toDp(bitmap.getHeight()));
                    boolean changed6 = composer.changed(mutableState);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changed6 || rememberedValue6 == empty) {
                        rememberedValue6 = new StateAction(mutableState, (byte) 3);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    Images.image(image, CollectionUtils.graphicsLayer(a5, (ValueConsumer) rememberedValue6), ContentScales.fit, composer, 24624, 232);
                    boolean changed7 = composer.changed(f);
                    Object rememberedValue7 = composer.rememberedValue();
                    // The overlay depends only on the crop size, so only a change in f rebuilds
                    // it.
                    if (changed7 || rememberedValue7 == empty) {
                        rememberedValue7 = new CropOverlay(f);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    // The canvas fills the whole box and is drawn after the image, so it paints on
                    // top of it.
                    Canvases.canvas(borderElement, (ValueConsumer) rememberedValue7, composer, 6);
                    composer.end(true);
                    String title = StringResources.stringResource(R.string.av_crop_title, composer);
                    long color = ColorOfBlack.value;
                    long fontSize = ComposeTextStyles.sp(17);
                    FontWeight fontWeight = FontWeight.medium;
                    // The title sits top-center, below the top inset, with 16dp extra top padding.
                    ComposeTextWidget.text(title, ComposeAlignHelper.padding(ComposeRememberHelper.topInsetPadding(
                            boxWithConstraintsScope.align(baseModifier, ProfileKeys.topCenter)), 0.0F, 16.0F, 0.0F, 0.0F, 13),
                            color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            1597824, 0, 262056);
                    // The button row spans the full width at the bottom above the bottom inset,
                    // padded 16dp on every side, with cancel and done pushed to opposite ends by
                    // spaceBetween.
                    Modifier x0 = ComposeAlignHelper.paddingAll(ComposeRememberHelper.bottomInsetPadding(Sizes.fillMaxWidth(
                            boxWithConstraintsScope.align(baseModifier, ProfileKeys.bottomCenter), 1.0F)), 16.0F);
                    ComposeKeyValue a7 = ComposeKeyGroup.rowMeasurePolicy(ComposeKeyEnum.spaceBetween, ProfileKeys.centerVertically, composer, 6);
                    int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                    ComposeSlotTable a8 = composer.currentCompositionLocalMap();
                    Modifier materialized2 = ComposeRememberHelper.materializeModifier(composer, x0);
                    // Opens the row node in the same way as the box above; the composer.end(true)
                    // at the end of this branch closes it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, a7);
                    NodeUpdater.set(setLocalMap, composer, a8);
                    ComposeRecomposeHelper.setCompositeKeyHash(hashCode2, composer, setCompositeKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, materialized2);
                    ComposeEventBusHelper.textButton(onCancel, TestTags.testTag(baseModifier, "avatar_crop_cancel"), false, null, null,
                            null, ComposeEventBusHelper.cancelLabel, composer, 805306416, 508);
                    // The done action is keyed on every value it captures, so it always confirms
                    // with the current callback, bitmap, transform state and crop size.
                    boolean changed10 = composer.changed(onDone) | composer.changedInstance(bitmap) | composer.changed(mutableState) | composer.changed(f);
                    Object rememberedValue10 = composer.rememberedValue();
                    if (changed10 || rememberedValue10 == empty) {
                        rememberedValue10 = new CropConfirmAction(onDone, bitmap, f, mutableState);
                        composer.updateRememberedValue(rememberedValue10);
                    }
                    ComposeEventBusHelper.textButton((ValueProvider) rememberedValue10, TestTags.testTag(baseModifier, "avatar_crop_done"), false,
                            null, null, null, ComposeEventBusHelper.doneLabel, composer, 805306416, 508);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                PrefetchState prefetchState = (PrefetchState) this.first;
                Modifier modifier = (Modifier) this.second;
                LazyMeasurePolicy measurePolicy = (LazyMeasurePolicy) this.third;
                MutableState itemProviderState = (MutableState) this.fourth;
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) obj;
                Composer composer2 = (Composer) obj2;
                // Built only when the slot is empty and with no change keys, so the same content
                // factory survives every recomposition; it reads items through the state holder
                // rather than capturing a fixed value.
                Object rememberedValue11 = composer2.rememberedValue();
                if (rememberedValue11 == empty) {
                    StateValueLambda itemProvider = new StateValueLambda(itemProviderState, (byte) 7);
                    rememberedValue11 = new ItemContentFactory(saveableStateHolder, itemProvider);
                    composer2.updateRememberedValue(rememberedValue11);
                }
                ItemContentFactory contentFactory = (ItemContentFactory) rememberedValue11;
                // The subcompose state is likewise created once and keeps the reuse policy built
                // on the first content factory.
                Object rememberedValue12 = composer2.rememberedValue();
                if (rememberedValue12 == empty) {
                    ItemReusePolicy reusePolicy = new ItemReusePolicy(contentFactory);
                    rememberedValue12 = new SubcomposeState(reusePolicy);
                    composer2.updateRememberedValue(rememberedValue12);
                }
                SubcomposeState subcomposeState = (SubcomposeState) rememberedValue12;
                // Each side of this branch opens its own replace group with a distinct key, so the
                // composer can tell the two structures apart when prefetchState switches between
                // null and non-null.
                if (prefetchState != null) {
                    composer2.startReplaceGroup(1743490539);
                    composer2.startReplaceGroup(887527095);
                    String fingerprint = Build.FINGERPRINT;
                    PrefetchScheduler prefetchScheduler;
                    // Robolectric has no real view to schedule prefetch work on.
                    if (fingerprint != null && fingerprint.equals("robolectric")) {
                        composer2.startReplaceGroup(1345548711);
                        Object rememberedValue13 = composer2.rememberedValue();
                        if (rememberedValue13 == empty) {
                            rememberedValue13 = new StubPrefetchScheduler();
                            composer2.updateRememberedValue(rememberedValue13);
                        }
                        prefetchScheduler = (StubPrefetchScheduler) rememberedValue13;
                        composer2.end(false);
                    } else {
                        composer2.startReplaceGroup(1345729441);
                        // Reading the current view from the composition locals makes a different
                        // view invalidate the cached scheduler.
                        View view = (View) composer2.consume(ViewLocals.localView);
                        boolean changed = composer2.changed(view);
                        Object rememberedValue13 = composer2.rememberedValue();
                        if (changed || rememberedValue13 == empty) {
                            // One scheduler per view, cached in the view's tag.
                            Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                            // Any other kind of tag object is ignored, and a fresh scheduler is
                            // then created and stored in its place.
                            if (tag instanceof PrefetchScheduler) {
                                scheduler = (PrefetchScheduler) tag;
                            }
                            if (scheduler == null) {
                                scheduler = new ViewPrefetchScheduler(view);
                                view.setTag(R.id.compose_prefetch_scheduler, scheduler);
                            }
                            rememberedValue13 = scheduler;
                            composer2.updateRememberedValue(rememberedValue13);
                        }
                        prefetchScheduler = (PrefetchScheduler) rememberedValue13;
                        composer2.end(false);
                    }
                    composer2.end(false);
                    Object[] keys = {prefetchState, contentFactory, subcomposeState, prefetchScheduler};
                    // The effect is recreated when the prefetch state, content factory, subcompose
                    // state or scheduler changes, and keys carries the same four values into
                    // disposableEffect.
                    boolean changed = composer2.changed(prefetchState) | composer2.changedInstance(contentFactory)
                            | composer2.changedInstance(subcomposeState) | composer2.changedInstance(prefetchScheduler);
                    Object rememberedValue14 = composer2.rememberedValue();
                    if (changed || rememberedValue14 == empty) {
                        PrefetchEffect prefetchEffect = new PrefetchEffect(prefetchState, contentFactory, subcomposeState, prefetchScheduler, (byte) 5);
                        composer2.updateRememberedValue(prefetchEffect);
                        rememberedValue14 = prefetchEffect;
                    }
                    AuthClientFactory.disposableEffect(keys, (ValueConsumer) rememberedValue14, composer2);
                    composer2.end(false);
                } else {
                    composer2.startReplaceGroup(1744076749);
                    composer2.end(false);
                }
                int i = PrefetchDefaults.marker;
                if (prefetchState != null) {
                    // The prefetch modifier is appended to the caller's modifier only when
                    // prefetching is active; otherwise the caller's modifier is used unchanged.
                    Modifier prefetchModifier = modifier.then(new PrefetchModifier(prefetchState));
                    if (prefetchModifier != null) {
                        modifier = prefetchModifier;
                    }
                }
                // The measure lambda captures the content factory and measure policy, so a change
                // to either rebuilds it.
                boolean changed = composer2.changed(contentFactory) | composer2.changed(measurePolicy);
                Object rememberedValue15 = composer2.rememberedValue();
                if (changed || rememberedValue15 == empty) {
                    rememberedValue15 = new MeasureLambda(contentFactory, measurePolicy, (byte) 19);
                    composer2.updateRememberedValue(rememberedValue15);
                }
                ComposeKeyEnum.subcomposeLayout(subcomposeState, modifier, (Lambda2) rememberedValue15, composer2, 8);
                return unit;
            }
            case 2: {
                List cropUrlList = (List) this.first;
                ValueConsumer onSelect = (ValueConsumer) this.fourth;
                ValueConsumer labelOf = (ValueConsumer) this.second;
                MutableState selectionState = (MutableState) this.third;
                Composer composer3 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                if (composer3.shouldExecute(intValue2 & 1, (intValue2 & 0x11) != 16)) {
                    // Each number in the list becomes one menu item whose index is its int value;
                    // because remembered slots are matched by call order, the list's order decides
                    // which cached action belongs to which item.
                    for (Number number : (Iterable<Number>) cropUrlList) {
                        int iIntValue = number.intValue();
                        ComposableLambda content = ComposableLambdas.remember(934356420, new IndexedContent(iIntValue, (byte) 0), composer3);
                        // The click action is keyed on the callback and the index, so reordering
                        // the list rebuilds the actions for the moved items.
                        boolean zChanged = composer3.changed(onSelect) | composer3.changed(iIntValue);
                        Object rememberedValue16 = composer3.rememberedValue();
                        if (zChanged || rememberedValue16 == empty) {
                            rememberedValue16 = new IndexedAction(onSelect, iIntValue, selectionState, (byte) 0);
                            composer3.updateRememberedValue(rememberedValue16);
                        }
                        // The test tag for each item is whatever the label function returns for
                        // that index.
                        MenuItems.item(content, (ValueProvider) rememberedValue16, TestTags.testTag(baseModifier, (String) labelOf.invoke(iIntValue)),
                                null, null, false, null, null, composer3, 6, 504);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Lambda2 title = (Lambda2) this.first;
                ContentLambda rightAction = (ContentLambda) this.fourth;
                ValueProvider showLeftImg = (ValueProvider) this.third;
                ButtonGroupScope buttonGroupScope = (ButtonGroupScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer4.changed(buttonGroupScope) ? 4 : 2;
                }
                if (composer4.shouldExecute(intValue3 & 1, (intValue3 & 0x13) != 18)) {
                    // The title lambda is composed with a zero changed mask; a blank result is
                    // only logged, and the item is still emitted with that label.
                    String strM5 = (String) title.invoke(composer4, 0);
                    if (StringExt.isBlank(strM5)) {
                        Log2.error("Label must not be blank");
                    }
                    // Shifting by 9 and masking with 0x1c00 moves the scope's change bits from
                    // bits 1–3 to bits 10–12 of the callee's mask; e.g. 4 becomes 0x800.
                    ButtonGroupItems.INSTANCE.item(strM5, Boolean.TRUE, buttonGroupScope, rightAction, showLeftImg, composer4, intValue3 << 9 & 0x1c00);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                CrowdGroup crowdGroup = (CrowdGroup) this.first;
                od2 showSheet = (od2) this.fourth;
                ld2 clearListAction = (ld2) this.third;
                String prepareAction = (String) this.second;
                Composer composer5 = (Composer) obj2;
                int intValue4 = (Integer) obj3;
                if (composer5.shouldExecute(intValue4 & 1, (intValue4 & 0x11) != 16)) {
                    // Passes all four captures straight through, adding only the composer and a
                    // fixed flag value.
                    CrowdSheetKt.CrowdSheet(crowdGroup, showSheet, clearListAction, prepareAction, (pf2) composer5, 8);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                StyleParams styleParams = (StyleParams) this.first;
                ValueProvider cropRequestAction = (ValueProvider) this.third;
                MutableState addPfAction = (MutableState) this.second;
                MutableState updatePf = (MutableState) this.fourth;
                Composer composer6 = (Composer) obj2;
                int intValue5 = (Integer) obj3;
                if (composer6.shouldExecute(intValue5 & 1, (intValue5 & 0x11) != 16)) {
                    // The confirm action is keyed only on the crop-request action, so later
                    // changes to the two state holders do not rebuild it.
                    boolean changed = composer6.changed(cropRequestAction);
                    Object rememberedValue17 = composer6.rememberedValue();
                    if (changed || rememberedValue17 == empty) {
                        rememberedValue17 = new ConfirmAction(cropRequestAction, addPfAction, updatePf);
                        composer6.updateRememberedValue(rememberedValue17);
                    }
                    ValueProvider mapBlock = (ValueProvider) rememberedValue17;
                    // Created once with no change keys, so it keeps its first state holder for the
                    // life of this composition slot.
                    Object rememberedValue18 = composer6.rememberedValue();
                    if (rememberedValue18 == empty) {
                        rememberedValue18 = new StateUpdate(addPfAction, (byte) 11);
                        composer6.updateRememberedValue(rememberedValue18);
                    }
                    ValueProvider onNewPfId = (ValueProvider) rememberedValue18;
                    MapStyleScreensKt.LockSheet(styleParams, mapBlock, onNewPfId, null, (UiComposer) composer6, 384);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                ValueProvider addPfAction2 = (ValueProvider) this.third;
                ValueProvider updatePf2 = (ValueProvider) this.first;
                ValueProvider cropRequestAction2 = (ValueProvider) this.second;
                NoticeState visibleDebugMode = (MutableState) this.fourth;
                Composer composer7 = (Composer) obj2;
                int intValue6 = (Integer) obj3;
                if (composer7.shouldExecute(intValue6 & 1, (intValue6 & 0x11) != 16)) {
                    ComposeRememberHelper.settingsItem(StringResources.stringResource(R.string.pf_edit, composer7), "settings_edit", null, addPfAction2, composer7, 48, 4);
                    ComposeRememberHelper.settingsDivider(0, composer7);
                    ComposeRememberHelper.settingsItem(StringResources.stringResource(R.string.blacklist, composer7), "settings_blacklist", null, updatePf2, composer7, 48, 4);
                    // The privacy row and its divider appear only when the state reads true and a
                    // privacy action was supplied; both branches open replace groups with
                    // different keys, and the shared end call closes whichever one was opened.
                    if ((Boolean) visibleDebugMode.getValue() && cropRequestAction2 != null) {
                        composer7.startReplaceGroup(1708291137);
                        ComposeRememberHelper.settingsDivider(0, composer7);
                        ComposeRememberHelper.settingsItem(StringResources.stringResource(R.string.pv_privacy, composer7), "settings_privacy", null, cropRequestAction2, composer7, 48, 4);
                    } else {
                        composer7.startReplaceGroup(1708385315);
                    }
                    composer7.end(false);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Brush brush = (Brush) this.first;
                LegacyTextFieldState state = (LegacyTextFieldState) this.second;
                TextFieldValue textFieldValue = (TextFieldValue) this.third;
                long selection = textFieldValue.selection;
                OffsetMapping offsetMapping = (OffsetMapping) this.fourth;
                Modifier decorationContainerModifier = (Modifier) obj;
                Composer composer8 = (Composer) obj2;
                // Wraps the whole cursor logic in one group, which the final end call before the
                // return closes.
                composer8.startReplaceGroup(-84507373);
                boolean zBooleanValue = (Boolean) composer8.consume(Locals.cursorBlink);
                boolean zChanged2 = composer8.changed(zBooleanValue);
                Object rememberedValue19 = composer8.rememberedValue();
                // The holder captures the cursor-blink setting, so switching that setting replaces
                // it along with every effect and draw action keyed on it.
                if (zChanged2 || rememberedValue19 == empty) {
                    rememberedValue19 = new ProbeHolder(zBooleanValue);
                    composer8.updateRememberedValue(rememberedValue19);
                }
                ProbeHolder probeHolder = (ProbeHolder) rememberedValue19;
                // A solid brush with the unspecified color (16) draws no cursor.
                int brushSpecified;
                if (brush instanceof SolidBrushHolder && ((SolidBrushHolder) brush).value == 16L) {
                    brushSpecified = 0;
                } else {
                    brushSpecified = 1;
                }
                // A cursor is drawn only when the window is focused, the field has focus, the
                // selection is collapsed to a single position and the brush has a color.
                if (((WindowInfoImpl) composer8.consume(Locals.windowInfo)).isWindowFocused() && state.hasFocus()
                        && TextRange.isCollapsed(selection) && brushSpecified != 0) {
                    composer8.startReplaceGroup(-707487962);
                    AnnotatedString selectionHandleAnchorTransformation = textFieldValue.text;
                    TextRange textRange = new TextRange(selection);
                    boolean zChanged3 = composer8.changedInstance(probeHolder);
                    Object rememberedValue20 = composer8.rememberedValue();
                    if (zChanged3 || rememberedValue20 == empty) {
                        rememberedValue20 = new EffectTask(probeHolder, null, (byte) 14);
                        composer8.updateRememberedValue(rememberedValue20);
                    }
                    // Keyed on the text and the selection, so the effect restarts on every edit or
                    // caret move.
                    AuthClientFactory.launchedEffect(selectionHandleAnchorTransformation, textRange, (Lambda2) rememberedValue20, composer8);
                    // The draw action captures the holder, offset mapping, value, state and brush,
                    // and is rebuilt when any of them changes so the cursor follows the current
                    // text layout.
                    boolean zChanged4 = composer8.changedInstance(probeHolder) | composer8.changedInstance(offsetMapping)
                            | composer8.changed(textFieldValue) | composer8.changedInstance(state) | composer8.changed(brush);
                    Object rememberedValue21 = composer8.rememberedValue();
                    if (zChanged4 || rememberedValue21 == empty) {
                        DrawAction drawAction = new DrawAction(probeHolder, offsetMapping, textFieldValue, state, brush, (byte) 11);
                        composer8.updateRememberedValue(drawAction);
                        rememberedValue21 = drawAction;
                    }
                    // Only this branch replaces the empty modifier; in the other branch the return
                    // value stays empty and no cursor is drawn.
                    baseModifier = ComposeEventBusHelper.drawWithContent(decorationContainerModifier, (ValueConsumer) rememberedValue21);
                    composer8.end(false);
                } else {
                    composer8.startReplaceGroup(-705473241);
                    composer8.end(false);
                }
                composer8.end(false);
                return baseModifier;
            }
        }
    }

    /**
     * General form used by kind 0, kind 1 and the default kind: the four values are stored in
     * argument order and kind comes from the caller.
     */
    public ComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Button-group item body (kind 3): the label goes in first, the group in second, the click
     * action in third and the trailing content in fourth.
     */
    public ComposeLambda(Lambda2 label, ButtonGroup group, ContentLambda content, ValueProvider onClick) {
        this.kind = 3;
        this.first = label;
        this.second = group;
        this.fourth = content;
        this.third = onClick;
    }

    /**
     * Crowd-sheet body (kind 4): the group goes in first, the string in second, the ld2 value in
     * third and the od2 value in fourth, the order case 4 reads them back.
     */
    public ComposeLambda(CrowdGroup crowdGroup, od2 valueConsumer, ld2 valueProvider, String str) {
        this.kind = 4;
        this.first = crowdGroup;
        this.fourth = valueConsumer;
        this.third = valueProvider;
        this.second = str;
    }

    /**
     * Lock-sheet body (kind 5): the params go in first, the action in third, and the two state
     * holders in second and fourth.
     */
    public ComposeLambda(StyleParams styleParams, ValueProvider valueProvider, MutableState mutableState, MutableState mutableState2) {
        this.kind = 5;
        this.first = styleParams;
        this.third = valueProvider;
        this.second = mutableState;
        this.fourth = mutableState2;
    }

    /**
     * Menu-items body (kind 2): the list goes in first, the label function in second, the
     * selection state in third and the click callback in fourth.
     */
    public ComposeLambda(List list, ValueConsumer valueConsumer, ValueConsumer valueConsumer2, MutableState mutableState) {
        this.kind = 2;
        this.first = list;
        this.fourth = valueConsumer;
        this.second = valueConsumer2;
        this.third = mutableState;
    }
}
