/*
 * Renders one of four settings bodies, picked by kind, from a shared state holder and a string.
 * Kind 0 lists interest tags as text labels with an optional pending note. Kinds 1 and 2 show
 * either a wait message or the string. Any other kind shows a language settings row. Every branch
 * first calls stableHandles.U with bits of dirtyFlags, and when that returns false it calls X
 * instead.
 */
package unnamed;

import kotlin.Unit;
import com.evmevia.app.R;
import com.evmevia.app.feature.interests.InterestTag;

import java.util.List;

public final class SettingsComposable implements ContentLambda {
    // selects which composable body invoke renders
    public final byte kind;
    /**
     * Holds a List<InterestTag> for kind 0 and a boolean for kinds 1 and 2, and is wrapped in a
     * StateSetter otherwise. Each branch casts getValue() to what it needs.
     */
    public final ContrastBoostComposable interestsState;
    /**
     * Only the last branch checks it for null. Kind 0 throws NullPointerException when it is null.
     */
    public final String languageTag;

    public SettingsComposable(ContrastBoostComposable interestsState, String languageTag) {
        this.kind = 0;
        this.interestsState = interestsState;
        this.languageTag = languageTag;
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0: {
                ListScope lazyItems = (ListScope) p0;
                pf2 stableHandles = (pf2) p1;
                int dirtyFlags = (Integer) p2;
                lazyItems.getClass();
                // The second argument is true unless bits 0 and 4 of dirtyFlags together equal 16.
                // Flags 0x10 give false, while 0x11 or 0x00 give true.
                boolean shouldCompose = stableHandles.U(dirtyFlags & 1, (dirtyFlags & 0x11) != 16);
                if (shouldCompose) {
                    ContrastBoostComposable state = this.interestsState;
                    String language = this.languageTag;
                    // One group per tag, in list order; an empty list emits nothing.
                    for (InterestTag tag : (List<InterestTag>) state.getValue()) {
                        KeyArgs cardAnim = new KeyArgs(6.0f, true, new Logger2((byte) 6));
                        ComposeKeyRef animSpec = ProfileKeys.CARD_KEY;
                        ComposeKeyValue rememberedCard = ComposeKeyGroup.rememberKeyGroup(cardAnim, animSpec, stableHandles, 54);
                        int hashPrimitive = Long.hashCode(stableHandles.T);
                        ComposeSlotTable slotTable = stableHandles.m();
                        Modifier3 modifierNode = ComposeRememberHelper.rememberModifier(stableHandles, Modifier2.DEFAULT);
                        ComposeDebugHolder.debug.getClass();
                        stableHandles.g0();
                        if (stableHandles.S) {
                            stableHandles.l(LocalsHolder.NODE_FACTORY);
                        } else {
                            stableHandles.p0();
                        }
                        ComposerHelpers.set(ProfileKeys.LABEL_KEY, stableHandles, rememberedCard);
                        ComposerHelpers.set(ProfileKeys.SLOT_KEY, stableHandles, slotTable);
                        ComposerHelpers.set(ProfileKeys.COUNT_KEY, stableHandles, hashPrimitive);
                        ComposerHelpers.finishGroup(stableHandles);
                        ComposerHelpers.set(ProfileKeys.TEXT_KEY, stableHandles, modifierNode);

                        language.getClass();
                        tag.getClass();
                        // A custom name wins. Otherwise "en" and "es" pick their own fields, and
                        // any other language string, not only "zh", reads the zh field. A missing
                        // translation shows as an empty string.
                        String nameText = tag.custom;
                        if (nameText == null) {
                            if (language.equals("en")) {
                                String sub = tag.en;
                                nameText = sub != null ? sub : "";
                            } else if (language.equals("es")) {
                                String sub = tag.es;
                                nameText = sub != null ? sub : "";
                            } else {
                                String sub = tag.zh;
                                nameText = sub != null ? sub : "";
                            }
                        }
                        String display = nameText;
                        long fontSize = ComposeTextStyles.sp(13);
                        // The label is 13 sp text with padding values 12 and 6, over a
                        // shape-clipped modifier combined with MUTED_COLOR.
                        ComposeTextWidget.Text(display,
                            ComposeAlignHelper.padding(
                                CollectionUtils.combine(
                                    ComposeLayoutHelper.clipToShape(Modifier2.DEFAULT, ComposeDimens.shape()),
                                    InterestScreensKt.MUTED_COLOR,
                                    CollectionUtils.DEFAULT_WEIGHT),
                                12.0f, 6.0f),
                            0L, fontSize, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, stableHandles, 0x6000, 0, 0x3FFEC);

                        Boolean isPending = tag.pending;
                        // Only an explicit TRUE shows the note; null and FALSE take the else
                        // branch.
                        if (StringUtils.areEqual(isPending, Boolean.TRUE)) {
                            stableHandles.d0(2057138622);
                            String pendingLabel = StringLookup.compositionState(R.string.in_pending, stableHandles);
                            String publicLabel = StringLookup.compositionState(R.string.bd_public_off, stableHandles);
                            // Joins the in_pending and bd_public_off strings with " · " and shows
                            // them at 12 sp in ColorValues.MUTED.
                            String status = pendingLabel + " · " + publicLabel;
                            long statusSize = ComposeTextStyles.sp(12);
                            ComposeTextWidget.Text(status,
                                null, ColorValues.MUTED, statusSize,
                                null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, stableHandles, 0x6000, 0, 0x3FFEA);
                        } else {
                            stableHandles.d0(2057271240);
                        }
                        stableHandles.q(false);
                        stableHandles.q(true);
                    }
                } else {
                    stableHandles.X();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ContentScope contentScope = (ContentScope) p0;
                pf2 stableHandles = (pf2) p1;
                int dirtyFlags = (Integer) p2;
                contentScope.getClass();
                boolean shouldCompose = stableHandles.U(dirtyFlags & 1, (dirtyFlags & 0x11) != 16);
                if (shouldCompose) {
                    ContrastBoostComposable state = this.interestsState;
                    String lang = this.languageTag;
                    // Unboxing throws NullPointerException if the state value is null.
                    boolean isLoading = (boolean) state.getValue();
                    String hint;
                    // True shows the please_wait string; false shows the string field unchanged.
                    if (isLoading) {
                        hint = StringBuilders.stringRes(stableHandles, 2032794075, R.string.please_wait, stableHandles, false);
                    } else {
                        stableHandles.d0(2032795389);
                        stableHandles.q(false);
                        hint = lang;
                    }
                    ComposeTextWidget.Text(hint, null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, stableHandles, 0, 0, 0x3FFFE);
                } else {
                    stableHandles.X();
                }
                return Unit.INSTANCE;
            }
            // Same as kind 1 except for the numeric constants passed to stringRes and d0.
            case 2: {
                ContentScope contentScope = (ContentScope) p0;
                pf2 stableHandles = (pf2) p1;
                int dirtyFlags = (Integer) p2;
                contentScope.getClass();
                boolean shouldCompose = stableHandles.U(dirtyFlags & 1, (dirtyFlags & 0x11) != 16);
                if (shouldCompose) {
                    ContrastBoostComposable state = this.interestsState;
                    String lang = this.languageTag;
                    boolean isPending = (boolean) state.getValue();
                    String hint;
                    if (isPending) {
                        hint = StringBuilders.stringRes(stableHandles, -103122648, R.string.please_wait, stableHandles, false);
                    } else {
                        stableHandles.d0(-103121329);
                        stableHandles.q(false);
                        hint = lang;
                    }
                    ComposeTextWidget.Text(hint, null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, stableHandles, 0, 0, 0x3FFFE);
                } else {
                    stableHandles.X();
                }
                return Unit.INSTANCE;
            }
            default: {
                SectionScope sectionScope = (SectionScope) p0;
                pf2 stableHandles = (pf2) p1;
                int dirtyFlags = (Integer) p2;
                sectionScope.getClass();
                boolean shouldCompose = stableHandles.U(dirtyFlags & 1, (dirtyFlags & 0x11) != 16);
                if (shouldCompose) {
                    ContrastBoostComposable name = this.interestsState;
                    String current = this.languageTag;
                    String label = StringLookup.compositionState(R.string.st_language, stableHandles);
                    String val = null;
                    // A null tag shows the st_lang_system string. "zh" and "es" get their native
                    // names, and any other non-null value shows English.
                    if (current != null) {
                        LanguageNames languageNames = LanguageNames.INSTANCE;
                        if (current.equals("zh")) {
                            val = "中文";
                        } else if (current.equals("es")) {
                            val = "Español";
                        } else {
                            val = "English";
                        }
                    }
                    String display;
                    if (val == null) {
                        display = StringBuilders.stringRes(stableHandles, 194004815, R.string.st_lang_system, stableHandles, false);
                    } else {
                        stableHandles.d0(194002614);
                        stableHandles.q(false);
                        display = val;
                    }
                    // A StateSetter around the state holder is built only when R() yields
                    // ComposerEmptyMarker.EMPTY, and is then passed to m0. Otherwise the object
                    // R() returned is used as the row's ValueProvider.
                    Object nav = stableHandles.R();
                    if (nav == ComposerEmptyMarker.EMPTY) {
                        nav = new StateSetter(name, (byte) 29);
                        stableHandles.m0(nav);
                    }
                    // The row carries the fixed tag "settings_language" along with the label and
                    // display text.
                    ComposeRememberHelper.SettingsRow(label, "settings_language",
                        display, (ValueProvider) nav, stableHandles, 0xC30, 0);
                } else {
                    stableHandles.X();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used for every kind; the other constructor always sets kind 0.
     */
    public SettingsComposable(String languageTag, ContrastBoostComposable interestsState, byte kind) {
        this.kind = kind;
        this.languageTag = languageTag;
        this.interestsState = interestsState;
    }
}
