/*
 * Renders one of fifteen composable bodies, chosen by the byte kind fixed at construction, all
 * reading the same MutableState. Each call casts its three untyped arguments to a scope, the
 * Composer and an int of change bits. It asks composer.shouldExecute whether to emit, and
 * otherwise skips to the group end. Most kinds turn a Boolean in the state into one of two button
 * labels. Others show a pending-request count, an avatar, a track list, tier chips, category chips
 * or a pair of share-location containers. Kind 10 nests a second instance of kind 12 over the same
 * state, so the panel and its chips draw from one source.
 */
package unnamed;

import com.evmevia.app.R;
import com.evmevia.app.core.model.Profile;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;

/**
 * The state must hold the type its kind reads. That is a Boolean for kinds 0, 1, 3, 4, 6, 8, 11,
 * 13 and every kind that reaches the default branch, a JoinRequests for 2, a nullable Profile for
 * 5, a List for 7, and a DataState for 9 and 12. Any other value fails with a ClassCastException,
 * and a null where a Boolean is expected fails on unboxing.
 */
public final class ProfileActionsContent implements ContentLambda {
    /**
     * Selects the branch in invoke; any value outside 0 to 13, negative bytes included, reaches
     * the default share-location branch.
     */
    public final byte kind;
    /**
     * Read afresh on each pass, and inside the loops of kinds 9 and 12 once per item, so what is
     * drawn follows the state's current contents.
     */
    public final MutableState state;

    /**
     * Accepts any byte and any state without checks; a mismatch between kind and state type only
     * surfaces when invoke casts the state value.
     */
    public ProfileActionsContent(MutableState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        // Used only by kind 1, as the label shown while its state is true.
        int savingRes = R.string.saving;
        // Used by kind 5 and the default branch as the flag set when composer.changed reports the
        // scope unchanged; 4 is set when it did change.
        int flagTwo = 2;
        // Compared against composer.rememberedValue() to detect a slot that holds no remembered
        // value yet.
        EmptyMarkerType emptyMarker = ComposerEmptyMarker.INSTANCE;
        Modifier2 NormalModifier = Modifier2.Modifier2;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        // Each kind renders a different composable slot driven by the shared state.
        switch (kind) {
            case 0: {
                ButtonScope scope = (ButtonScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                // getClass() only forces a NullPointerException for a null scope; the scope is not
                // used again in this branch.
                scope.getClass();
                int execute = changedBits & 1;
                // The flag is true unless, of bits 0 and 4, only bit 4 is set. For changedBits 16
                // it is false, while for 0 or 17 it is true; every later branch repeats this test
                // inline.
                boolean noFalse = (changedBits & 0x11) != 16;
                if (composer.shouldExecute(execute, noFalse)) {
                    Object value = state.getValue();
                    // A true state shows the publishing label and false the publish-tab label.
                    String text = StringResolver.getString(((Boolean) value).booleanValue() ? R.string.publishing : R.string.tab_publish, composer);
                    ComposeTextWidget.render(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ButtonScope scope = (ButtonScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Object value = state.getValue();
                    // The test is negated: false shows the save label, true the saving label held
                    // in savingRes.
                    String text = StringResolver.getString(!((Boolean) value).booleanValue() ? R.string.save : savingRes, composer);
                    ComposeTextWidget.render(text, null, ColorValues.DEFAULT,
                            0L, TextStyleSet.TITLE, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x180000, 0, 262074);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ListScope scope = (ListScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Object value = state.getValue();
                    // Only the number of items is shown; for three pending requests the format
                    // arguments are {"3"}.
                    int size = ((JoinRequests) value).items.size();
                    Object[] args = {String.valueOf(size)};
                    String text = StringResolver.getStringFormatted(R.string.jr_pending, args, composer);
                    // The formatted count goes to ToastHelper.show rather than to a text widget.
                    ToastHelper.show(text, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                ButtonScope scope = (ButtonScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Object value = state.getValue();
                    int groupKey;
                    int labelRes;
                    // Each outcome carries its own group key into GroupedStrings.formatString, so
                    // the waiting and reset labels are resolved under separate keys.
                    if (((Boolean) value).booleanValue()) {
                        groupKey = 1862527794;
                        labelRes = R.string.please_wait;
                    } else {
                        groupKey = 1862529137;
                        labelRes = R.string.reset_send;
                    }
                    String text = GroupedStrings.formatString(composer, groupKey, labelRes, composer, false);
                    ComposeTextWidget.render(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                ButtonScope scope = (ButtonScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Object value = state.getValue();
                    // Same pattern as kind 3 with key and resource chosen inline: true gives the
                    // saving label, false the get-started label.
                    String text = ((Boolean) value).booleanValue()
                            ? GroupedStrings.formatString(composer, -411604577, R.string.saving, composer, false)
                            : GroupedStrings.formatString(composer, -411603388, R.string.get_started, composer, false);
                    ComposeTextWidget.render(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                StyleHolder styleHolder = ComposeLayoutHelper.DEFAULT_STYLE;
                Modifier3 accessor = (Modifier3) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                accessor.getClass();
                // Only when bits 1 and 2 are both clear is composer.changed consulted, adding 4 if
                // the accessor changed and 2 otherwise, which fills the bits the 0x13 mask below
                // reads.
                if ((changedBits & 6) == 0) {
                    changedBits |= composer.changed(accessor) ? 4 : flagTwo;
                }
                // This mask also covers bit 1. For changedBits 0 widened to 2, the test is 2 !=
                // 18, true; only a value with bits 1 and 4 set and bit 0 clear gives false.
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x13) != 18)) {
                    Profile profile = (Profile) state.getValue();
                    // A null profile renders with a null avatar URL instead of failing.
                    String avatarUrl = profile != null ? profile.avatarUrl : null;
                    // The accessor's change bits are shifted into the 0x70 field; for changedBits
                    // 4 the flag passed is (4 << 3) & 0x70 = 32.
                    styleHolder.render(avatarUrl, accessor, composer, (changedBits << 3) & 0x70);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                ButtonScope scope = (ButtonScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Object value = state.getValue();
                    // Same two-label pattern as kind 1, with the LABEL style in place of TITLE.
                    String text = StringResolver.getString(((Boolean) value).booleanValue() ? R.string.ep_saving : R.string.ep_save, composer);
                    ComposeTextWidget.render(text, null, ColorValues.DEFAULT,
                            0L, TextStyleSet.LABEL, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x180000, 0, 262074);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                ChipScope scope = (ChipScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Object value = state.getValue();
                    // The list is drawn with the base modifier offset by (0, -26).
                    Modifier3 NormalModifier2 = ComposeVideoHelpers.offset(NormalModifier, 0.0f, -26.0f);
                    ProfileComposables.trackList((List) value, NormalModifier2, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                ButtonScope scope = (ButtonScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Object value = state.getValue();
                    // True shows the followed label, false the follow label, both in theme color
                    // 14 and the LABEL style.
                    String text = StringResolver.getString(((Boolean) value).booleanValue() ? R.string.pf_followed : R.string.pf_follow, composer);
                    ComposeTextWidget.render(text, null, 0L, ComposeTextStyles.themeColor(14),
                            TextStyleSet.LABEL, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x186000, 0, 262062);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                // These four keys are written in the same order for the row node and again for
                // each tier box below.
                ComposeProvidedKey modifierKey = ProfileKeys.MODIFIER_KEY;
                ComposeProvidedKey hashKey = ProfileKeys.COMPOSITE_HASH_KEY;
                ComposeProvidedKey localMapKey = ProfileKeys.LOCAL_MAP_KEY;
                ComposeProvidedKey measurePolicyKey = ProfileKeys.MEASURE_POLICY_KEY;
                SectionScope scope = (SectionScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Modifier2 NormalModifier2 = NormalModifier;
                    Modifier3 NormalModifier3 = ComposeAlignHelper.withPadding(NormalModifier2, 3.0f);
                    // The row's measure policy, slot table and composite-key hash are captured
                    // before the node is started, so they can be written into it right after.
                    MeasurePolicy tierModifier = ComposeKeyGroup.create(ComposeKeyEnum.ROW_ARRANGEMENT, ProfileKeys.ROW_ALIGNMENT, composer, 0);
                    int hash1 = Long.hashCode(composer.compositeKey);
                    PersistentCompositionLocalMap compositeKey = composer.getSlotTable();
                    Modifier3 collectInto = ComposeRememberHelper.materialize(composer, NormalModifier3);
                    ComposeDebugHolder debugHolder = ComposeDebugHolder.INSTANCE;
                    debugHolder.getClass();
                    composer.startReusableNode();
                    boolean inserting = composer.inserting;
                    Object factory = LocalsHolder.nodeCtor;
                    // createNode runs only while the composer is inserting; otherwise useNode is
                    // called instead, and the same writes follow either way.
                    if (inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Composer composer2 = composer;
                    // Policy, locals map and hash are set before commitNode and the modifier after
                    // it; each tier box below repeats this order.
                    FlowKt.set(measurePolicyKey, composer2, tierModifier);
                    FlowKt.set(localMapKey, composer2, compositeKey);
                    FlowKt.set(hashKey, composer2, hash1);
                    FlowKt.commitNode(composer2);
                    FlowKt.set(modifierKey, composer2, collectInto);
                    // Opens a replace group around the tier loop. endGroup(false) after the loop
                    // closes it, and endGroup(true) then closes the row node, so the starts and
                    // ends must stay paired.
                    composer2.startReplaceGroup(-1930589140);
                    DataState.Companion companion = DataState.Companion;
                    companion.getClass();
                    // Each entry of DataState.TIERS becomes one chip; an empty list leaves the row
                    // with no chips.
                    Iterator iterator = DataState.TIERS.iterator();
                    while (iterator.hasNext()) {
                        Number number = (Number) iterator.next();
                        int tierValue = number.intValue();
                        WeightElement NormalModifier4 = new WeightElement(1.0f, true);
                        Modifier3 weightedModifier = ComposeLayoutHelper.applySize(NormalModifier4, ComposeDimens.dp(8.0f));
                        Object value = state.getValue();
                        int selectedTier = ((DataState) value).selectedTier;
                        // Only the chip whose tier equals selectedTier gets the SELECTED
                        // background; for selectedTier 3, only the chip with tierValue 3 does.
                        long color = selectedTier == tierValue ? ColorOfBlack.SELECTED : ColorOfBlack.UNSELECTED;
                        Modifier3 bgModifier = CollectionUtils.background(weightedModifier, color, CollectionUtils.DEFAULT_TEXT);
                        Object value2 = state.getValue();
                        boolean expanded = ((DataState) value2).expanded;
                        // The click handler is rebuilt only when the tier value changed or the
                        // slot is empty, so each chip keeps a SetStateAction bound to its own tier
                        // and the shared state.
                        boolean changedTier = composer2.changedInt(tierValue);
                        Object remembered = composer2.rememberedValue();
                        if (changedTier || remembered == emptyMarker) {
                            remembered = new SetStateAction(tierValue, state, (byte) 1);
                            composer2.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        bgModifier = ProfileComposables.applyTappable(bgModifier, expanded, null, null, onClick, 14);
                        Modifier3 chipPadModifier = ComposeAlignHelper.withPaddingBox(bgModifier, 0.0f, 8.0f, 1);
                        // Gives each chip a tag built from its tier, for example tier_3.
                        String tierFmt1 = "tier_" + tierValue;
                        Modifier3 tierModifier2 = ShareRenderUtils.withTag(chipPadModifier, tierFmt1);
                        ComposeLayoutMeasure measurePolicy = ComposeBoxHelper.createBoxPolicy(ProfileKeys.BOX_ALIGNMENT, false);
                        int hashCode1 = Long.hashCode(composer2.compositeKey);
                        PersistentCompositionLocalMap slotTable1 = composer2.getSlotTable();
                        Modifier3 collectInto1 = ComposeRememberHelper.materialize(composer2, tierModifier2);
                        debugHolder.getClass();
                        composer2.startReusableNode();
                        if (composer2.inserting) {
                            composer2.createNode(factory);
                        } else {
                            composer2.useNode();
                        }
                        Composer composer3 = composer2;
                        FlowKt.set(measurePolicyKey, composer3, measurePolicy);
                        FlowKt.set(localMapKey, composer3, slotTable1);
                        FlowKt.set(hashKey, composer3, hashCode1);
                        FlowKt.commitNode(composer3);
                        FlowKt.set(modifierKey, composer3, collectInto1);
                        // Tiers 1 and 5 have their own labels; every other value, not only 3,
                        // falls back to the tier-3 label.
                        int labelRes = tierValue == 1 ? R.string.na_tier1
                                : tierValue == 5 ? R.string.na_tier5
                                : R.string.na_tier3;
                        String text = StringResolver.getString(labelRes, composer3);
                        long textColor = ComposeTextStyles.themeColor(13);
                        Object valTier = state.getValue();
                        int selectedTier2 = ((DataState) valTier).selectedTier;
                        // The selected chip's text uses the LABEL style and the rest BODY,
                        // matching the background choice above.
                        Object style = selectedTier2 == tierValue ? TextStyleSet.LABEL : TextStyleSet.BODY;
                        ComposeTextWidget.render(text, null, 0L, textColor, style, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, composer3, 0x6000, 0, 262062);
                        // Closes this chip's box node before the next iteration starts another.
                        composer3.endGroup(true);
                        composer2 = composer3;
                    }
                    composer2.endGroup(false);
                    composer2.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                SectionScope scope = (SectionScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Modifier2 NormalModifier2 = NormalModifier;
                    Modifier3 NormalModifier3 = ComposeAlignHelper.withPadding(NormalModifier2, 12.0f);
                    // Two BorderSpec instances are built with identical arguments and passed as
                    // separate parameters.
                    BorderSpec strokeWidth = new BorderSpec(8.0f, true,
                            new Logger2((byte) 6));
                    BorderSpec borderSpec = new BorderSpec(8.0f, true,
                            new Logger2((byte) 6));
                    // The panel body is a new ProfileActionsContent of kind 12 over the same
                    // state, so the category chips render inside this 12-padded panel.
                    ks0 lambda = ComposeLayoutHelper.rememberedLambda(752598607,
                            new ProfileActionsContent(state, (byte) 12), composer);
                    CoreUtils.RenderPanel(NormalModifier3, strokeWidth, borderSpec, null, 0, 0, lambda, composer, 0x1801b6, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                ButtonScope scope = (ButtonScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Object value = state.getValue();
                    // True shows the busy label, false the go label, in the LABEL style.
                    String text = StringResolver.getString(((Boolean) value).booleanValue() ? R.string.da_busy : R.string.da_go, composer);
                    ComposeTextWidget.render(text, null, 0L, 0L, TextStyleSet.LABEL, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x180000, 0, 262078);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                CategoryScope scope = (CategoryScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Modifier2 NormalModifier2 = NormalModifier;
                    DataState.Companion companion = DataState.Companion;
                    companion.getClass();
                    // Each entry of DataState.CATEGORIES becomes one tappable text chip, and
                    // selection is checked against the state's selectedCategories for each item.
                    Iterator iterator = DataState.CATEGORIES.iterator();
                    while (iterator.hasNext()) {
                        String category = (String) iterator.next();
                        Object value = state.getValue();
                        DataState dataState = (DataState) value;
                        boolean selected = dataState.selectedCategories.contains(category);
                        String catId = category;
                        catId.getClass();
                        int labelRes;
                        // Listed ids map to their own labels; any other id, including one not
                        // shown here, falls to the alert label.
                        switch (catId) {
                            case "market":
                                labelRes = R.string.cat_market;
                                break;
                            case "event":
                                labelRes = R.string.cat_event;
                                break;
                            case "help":
                                labelRes = R.string.cat_help;
                                break;
                            case "housing":
                                labelRes = R.string.cat_housing;
                                break;
                            case "social":
                                labelRes = R.string.cat_social;
                                break;
                            case "shop":
                                labelRes = R.string.cat_shop;
                                break;
                            case "food":
                                labelRes = R.string.cat_food;
                                break;
                            case "sports":
                                labelRes = R.string.cat_sports;
                                break;
                            case "spot":
                                labelRes = R.string.cat_spot;
                                break;
                            case "pet":
                                labelRes = R.string.cat_pet;
                                break;
                            case "daily":
                                labelRes = R.string.cat_daily;
                                break;
                            default:
                                labelRes = R.string.cat_alert;
                                break;
                        }
                        String text = StringResolver.getString(labelRes, composer);
                        long textColor = ComposeTextStyles.themeColor(13);
                        // Selection swaps the two colors: a selected chip gets a SELECTED text
                        // background and a DEFAULT modifier background, an unselected chip the
                        // reverse.
                        long bgColor = selected ? ColorOfBlack.SELECTED : ColorValues.DEFAULT;
                        Modifier3 NormalModifier3 = ComposeLayoutHelper.applySize(NormalModifier2, ComposeDimens.dp(16.0f));
                        long dotColor = selected ? ColorValues.DEFAULT : ColorOfBlack.SELECTED;
                        Modifier3 catBgModifier = CollectionUtils.background(NormalModifier3, dotColor, CollectionUtils.DEFAULT_TEXT);
                        Object valEx = state.getValue();
                        boolean expanded = ((DataState) valEx).expanded;
                        // Keyed on the category string, so each chip keeps a GenderOptionLambda
                        // bound to its own category until that string changes.
                        boolean categoryChanged = composer.changed(category);
                        Object remembered = composer.rememberedValue();
                        if (categoryChanged || remembered == emptyMarker) {
                            remembered = new GenderOptionLambda(category, state, (byte) 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Modifier3 catModifier = ProfileComposables.applyTappable(catBgModifier, expanded, null, null, (Function0) remembered, 14);
                        Modifier3 catPadModifier = ComposeAlignHelper.withSymmetricPadding(catModifier, 12.0f, 6.0f);
                        // Tags take the form cat_ followed by the id, for example cat_food.
                        String catFmt = "cat_".concat(category);
                        Modifier3 catTagModifier = ShareRenderUtils.withTag(catPadModifier, catFmt);
                        ComposeTextWidget.render(text, catTagModifier, bgColor, textColor, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0x6000, 0, 262120);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                ButtonScope scope = (ButtonScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x11) != 16)) {
                    Object value = state.getValue();
                    String text;
                    if (((Boolean) value).booleanValue()) {
                        // Only the true outcome opens and closes its own replace group. It
                        // resolves the copied label inside that group, then prefixes it with a
                        // check mark and a space.
                        composer.startReplaceGroup(1587927733);
                        String copied = StringResolver.getString(R.string.sh_copied, composer);
                        text = "\u2713 " + copied;
                        composer.endGroup(false);
                    } else {
                        // The false outcome resolves the copy label through formatString under its
                        // own group key instead.
                        text = GroupedStrings.formatString(composer, 1587929228, R.string.sh_copy, composer, false);
                    }
                    ComposeTextWidget.render(text, null, ColorValues.DEFAULT, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ShareScope scope = (ShareScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedBits = (Integer) changedArg;
                scope.getClass();
                // Same change-bit widening as kind 5, applied to the share scope, which both
                // containers below receive.
                if ((changedBits & 6) == 0) {
                    changedBits |= composer.changed(scope) ? 4 : flagTwo;
                }
                if (composer.shouldExecute(changedBits & 1, (changedBits & 0x13) != 18)) {
                    Object valShare = state.getValue();
                    // The cast and unboxing mean a null state throws here.
                    boolean shouldShow = (Boolean) valShare;
                    Object remembered = composer.rememberedValue();
                    // Both click handlers are remembered only when the slot is empty, keyed on
                    // nothing. A StateActionLambda stored once, of kind 7 here and 8 below, is
                    // reused on later passes.
                    if (remembered == emptyMarker) {
                        remembered = new StateActionLambda(state, (byte) 7);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    LocationTracker tracker = LocationTracker.INSTANCE;
                    LocationRequest reqCity = LocationTracker.create(0, composer);
                    Modifier3 cityModifier = ShareRenderUtils.withTag(NormalModifier, "share_loc_city");
                    Object themeColors = ShareRenderUtils.rememberThemeColors(composer);
                    StyleHolder style = CollectionUtils.DEFAULT_STYLE;
                    // Only bits 1 to 3 of the widened change bits are forwarded, as changedBits &
                    // 0xe, combined with the fixed flags 0x6180.
                    CoreUtils.AnimatedContainer(scope, shouldShow, onClick, reqCity, cityModifier, false, themeColors, null, null, null, style, composer, changedBits & 0xe | 0x6180);
                    Object validationError = state.getValue();
                    // The hide container receives the negation of the city container's flag, so
                    // exactly one of the two flags is true on any pass.
                    boolean shouldHide = !(Boolean) validationError;
                    Object remembered2 = composer.rememberedValue();
                    if (remembered2 == emptyMarker) {
                        remembered2 = new StateActionLambda(state, (byte) 8);
                        composer.updateRememberedValue(remembered2);
                    }
                    Function0 onClick2 = (Function0) remembered2;
                    LocationRequest reqHide = LocationTracker.create(1, composer);
                    Modifier3 hideModifier = ShareRenderUtils.withTag(NormalModifier, "share_loc_hide");
                    Object themeColors2 = ShareRenderUtils.rememberThemeColors(composer);
                    StyleHolder style2 = CollectionUtils.EMPTY_STYLE;
                    CoreUtils.AnimatedContainer(scope, shouldHide, onClick2, reqHide, hideModifier, false, themeColors2, null, null, null, style2, composer, changedBits & 0xe | 0x6180);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
