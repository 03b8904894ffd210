/*
 * Renders pieces of a profile-editing UI and updates geometry, as a single SuspendFunction2 whose
 * invoke picks one of many behaviours by the byte caseId fixed at construction. Any value not
 * listed falls to the default branch. Most branches treat the two arguments as a Composer and an
 * int of change flags. They run or skip their body, then emit icon buttons, texts, text fields,
 * icons, a bio row or a gender selector, all driven by the one jf4 state object. Click and input
 * callbacks are built over that state and kept in the composer's remembered slot. Case 1 instead
 * takes two IntRects and writes a packed overlap fraction back into the same state.
 */
package unnamed;

import com.evmevia.app.R;
import com.evmevia.app.feature.call.CallActivity;
import com.evmevia.app.feature.profile.MyProfile;
import kotlin.Unit;

/**
 * One instance stands for one branch of invoke. The caseId and state pair fixed in the constructor
 * decides what every later invoke call does, so two instances with different ids share code but
 * not behaviour.
 */
public final class ProfileEditContent implements SuspendFunction2 {
    /**
     * Selects the switch branch in invoke. Values 0 to 23 have their own branches, and any other
     * byte, including a negative one, takes the default icon-button branch.
     */
    public final byte caseId;
    /**
     * Shared mutable holder read and written by the branches. Its value's type depends on the
     * branch: SuspendFunction2 in case 0, PackedOffset written in case 1, Boolean, String or
     * MyProfile elsewhere. A caseId must be paired with a state of the matching type, or the casts
     * throw ClassCastException.
     */
    public final jf4 state;

    /**
     * The parameters come in the order state then id, while the fields are assigned id first.
     * Callers must pass the jf4 first and the branch selector second.
     */
    public ProfileEditContent(jf4 mutableState, byte b) {
        this.caseId = b;
        this.state = mutableState;
    }

    /**
     * Body of case 22. It builds an icon button whose click callback is a StateActionLambda over
     * the state with tag 1, and whose content is ShareRenderUtils.ComposableSeven.
     */
    private final Object renderFirstAction(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        // The body runs only when shouldExecute returns true. Its second argument is false exactly
        // when the low two bits of flags equal 2, for example flags 2 or 6, and true for 0, 1 or
        // 3. When the body is skipped, skipToGroupEnd keeps the composer's position consistent.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            // The remembered slot holds the empty marker until updateRememberedValue stores
            // something. The callback is therefore created on the first pass only, and later
            // passes reuse the same object instead of allocating a new lambda.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerEmptyMarker.empty) {
                remembered = new StateActionLambda(this.state, (byte) 1);
                composer.updateRememberedValue(remembered);
            }
            ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, ShareRenderUtils.ComposableSeven, composer, 805306374, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of case 23. It mirrors renderFirstAction but uses StateActionLambda tag 0 and
     * ShareRenderUtils.ComposableFour as the button content, so the two buttons differ only in
     * their callback tag and icon.
     */
    private final Object renderSecondAction(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerEmptyMarker.empty) {
                remembered = new StateActionLambda(this.state, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, ShareRenderUtils.ComposableFour, composer, 805306374, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on caseId and always returns Unit. Every branch casts obj and obj2 to the types
     * it expects, so the caller must pass a Composer and an Integer, or two IntRects for case 1.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier2 modifier2 = Modifier2.instance;
        Unit unit = Unit.INSTANCE;
        jf4 mutableState = this.state;
        // Branches 22 and 23 delegate to private helpers. All others are inline; nearly all follow
        // the same pattern: check shouldExecute, fetch or create a remembered callback, emit one
        // widget, otherwise skip to the group end.
        switch (this.caseId) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // The same skip test as in renderFirstAction. Every composable branch below
                // repeats it on its own flags value.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Object remembered = composer.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        // ProfileLambdaSemantics with tag 14 does not capture the state. It is
                        // remembered once and passed as the ValueConsumer to withProperties, which
                        // decorates the base modifier.
                        remembered = new ProfileLambdaSemantics((byte) 14);
                        composer.updateRememberedValue(remembered);
                    }
                    // The state value is read on each execution and cast to SuspendFunction2, so
                    // whatever content is currently stored in the state becomes the scroll
                    // container's body.
                    ComposeVideoHelpers.renderScrollContainer(ComposeRequestHelper.withProperties(modifier2, false, (ValueConsumer) remembered), (SuspendFunction2) mutableState.getValue(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Non-composable branch: obj is the rectangle whose position is measured, and obj2 is
            // the reference bounds. The result is where the overlap's centre lies across the
            // bounds, as a fraction per axis, stored into the state.
            case 1:
                IntRect rect = (IntRect) obj;
                IntRect bounds = (IntRect) obj2;
                int boundsLeft = bounds.left;
                int boundsBottom = bounds.bottom;
                int boundsRight = bounds.right;
                int boundsTop = bounds.top;
                int rectRight = rect.right;
                int rectTop = rect.top;
                int rectBottom = rect.bottom;
                int rectLeft = rect.left;
                // Position of the overlap's centre as a fraction of the bounds, per axis
                float fractionY = 0.0f;
                // Three outcomes for X. If the rect ends at or before bounds.left, the result is
                // 0. If it starts at or after bounds.right, the result is 1. Otherwise the centre
                // of the overlap, relative to bounds.left, is divided by the width. Example:
                // bounds 0..100 and rect 20..60 give overlap 20..60, centre 40, fraction 0.4. The
                // sum is halved with integer division before the float cast, so an overlap of
                // 21..60 also gives 40. A zero width yields 0 to avoid dividing by zero.
                float fractionX = boundsLeft < rectRight ? boundsRight <= rectLeft ? 1.0f : bounds.width() != 0 ? (float) ((Math.max(rectLeft, boundsLeft) + Math.min(rect.right, boundsRight)) / 2 - boundsLeft) / bounds.width() : 0.0f : 0.0f;
                // The Y axis follows the same rule with top and bottom. fractionY keeps its 0
                // default when the rect lies wholly above the bounds or the height is zero.
                if (boundsTop < rectBottom) {
                    // The rect starts at or below the bounds' bottom edge, so it counts as fully
                    // past the bounds: fraction 1.
                    if (boundsBottom <= rectTop) {
                        fractionY = 1.0f;
                    } else if (bounds.height() != 0) {
                        // Example: bounds top 0, bottom 200 and rect top 150, bottom 250 give
                        // overlap 150..200, centre 175 and fraction 0.875.
                        fractionY = (float) ((Math.max(rectTop, boundsTop) + Math.min(rect.bottom, boundsBottom)) / 2 - boundsTop) / bounds.height();
                    }
                }
                // Both fractions are combined by packFloats into one value wrapped in
                // PackedOffset. Writing it replaces the state's previous value on every call, even
                // when the fractions are unchanged.
                mutableState.setValue(new PackedOffset(ComposerHelpers.packFloats(fractionX, fractionY)));
                return unit;
            case 2:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                CallCompanion callCompanion = CallActivity.Companion;
                if (composer2.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    Object remembered = composer2.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        // ProfileLambdaClick tag 12 captures the state, so the button's click can
                        // act on it. Being remembered, the callback keeps the state it captured on
                        // the first pass.
                        remembered = new ProfileLambdaClick(mutableState, (byte) 12);
                        composer2.updateRememberedValue(remembered);
                    }
                    // The trailing numeric arguments are passed unchanged in every icon-button
                    // branch of this class. Only the callback and the content slot differ between
                    // branches.
                    ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, ComposeActionRef.iconContent, composer2, 805306374, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer3 = (Composer) obj;
                int flags3 = (Integer) obj2;
                if (composer3.shouldExecute(flags3 & 1, (flags3 & 3) != 2)) {
                    Object remembered = composer3.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        // Same button shape as case 2 but with callback tag 22 and
                        // ComposeActionRefs.firstIconContent. Case 4 pairs tag 23 with
                        // secondIconContent.
                        remembered = new ProfileLambdaClick(mutableState, (byte) 22);
                        composer3.updateRememberedValue(remembered);
                    }
                    ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, ComposeActionRefs.firstIconContent, composer3, 805306374, 510);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer4 = (Composer) obj;
                int flags4 = (Integer) obj2;
                if (composer4.shouldExecute(flags4 & 1, (flags4 & 3) != 2)) {
                    Object remembered = composer4.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        remembered = new ProfileLambdaClick(mutableState, (byte) 23);
                        composer4.updateRememberedValue(remembered);
                    }
                    ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, ComposeActionRefs.secondIconContent, composer4, 805306374, 510);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer5 = (Composer) obj;
                int flags5 = (Integer) obj2;
                if (composer5.shouldExecute(flags5 & 1, (flags5 & 3) != 2)) {
                    // The limit is 60 when the Boolean state is true and 40 otherwise, and both
                    // half the limit and the limit are formatted into title_hint_limit. True gives
                    // the arguments "30" and "60"; false gives "20" and "40". The state is read
                    // twice, so both numbers come from the same value only if nothing changes it
                    // in between.
                    String hint = StringResolver.formatString(R.string.title_hint_limit, new Object[]{String.valueOf((((Boolean) mutableState.getValue()).booleanValue() ? 60 : 40) / 2), String.valueOf(((Boolean) mutableState.getValue()).booleanValue() ? 60 : 40)}, composer5);
                    // Text with default styling. Unlike the button branches, nothing here is
                    // remembered, so the string is resolved again each time the body runs.
                    ComposeTextWidget.text(hint, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer6 = (Composer) obj;
                int flags6 = (Integer) obj2;
                if (composer6.shouldExecute(flags6 & 1, (flags6 & 3) != 2)) {
                    Object remembered = composer6.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        // ProfileLambdaToggle tag 16 over the state is the click handler. The icon
                        // comes from ComposeActionIcons.iconContent.
                        remembered = new ProfileLambdaToggle(mutableState, (byte) 16);
                        composer6.updateRememberedValue(remembered);
                    }
                    ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, ComposeActionIcons.iconContent, composer6, 805306374, 510);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer7 = (Composer) obj;
                int flags7 = (Integer) obj2;
                if (composer7.shouldExecute(flags7 & 1, (flags7 & 3) != 2)) {
                    Object remembered = composer7.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        // ProfileLambdaAction tag 19 drives this button, and its content slot is
                        // AuthClientFactory.iconContent.
                        remembered = new ProfileLambdaAction(mutableState, (byte) 19);
                        composer7.updateRememberedValue(remembered);
                    }
                    ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, AuthClientFactory.iconContent, composer7, 805306374, 510);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 8:
                Composer composer8 = (Composer) obj;
                int flags8 = (Integer) obj2;
                if (composer8.shouldExecute(flags8 & 1, (flags8 & 3) != 2)) {
                    // The current String state is shown as the field's text, and the remembered
                    // ProfileTextLambdaInput tag 26 receives edits. The field shows what the state
                    // holds, so input that the callback does not write back will not appear.
                    String str = (String) mutableState.getValue();
                    Object remembered = composer8.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        remembered = new ProfileTextLambdaInput(mutableState, (byte) 26);
                        composer8.updateRememberedValue(remembered);
                    }
                    // The label slot is AuthClientFactory.labelContent. The literal 2 sits where
                    // case 9 passes 3, and that is the only other difference between the two
                    // text-field branches.
                    TextFieldHelper.textField(str, (ValueConsumer) remembered, null, false, null, null, AuthClientFactory.labelContent, null, null, null, null, null, false, 0, 2, null, null, composer8, 12582960, 805306368, 7864188);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 9:
                Composer composer9 = (Composer) obj;
                int flags9 = (Integer) obj2;
                if (composer9.shouldExecute(flags9 & 1, (flags9 & 3) != 2)) {
                    String str2 = (String) mutableState.getValue();
                    Object remembered = composer9.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        // Same as case 8 but with input tag 28 and StringUtils.labelContent as the
                        // label.
                        remembered = new ProfileTextLambdaInput(mutableState, (byte) 28);
                        composer9.updateRememberedValue(remembered);
                    }
                    TextFieldHelper.textField(str2, (ValueConsumer) remembered, null, false, null, null, StringUtils.labelContent, null, null, null, null, null, false, 0, 3, null, null, composer9, 12582960, 805306368, 7864188);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 10:
                Composer composer10 = (Composer) obj;
                int flags10 = (Integer) obj2;
                if (composer10.shouldExecute(flags10 & 1, (flags10 & 3) != 2)) {
                    Object remembered = composer10.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        // StateSetter tag 1 over the state handles the click, and
                        // ComposeVideoHelpers.quotaSlotKey fills the content slot.
                        remembered = new StateSetter(mutableState, (byte) 1);
                        composer10.updateRememberedValue(remembered);
                    }
                    ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, ComposeVideoHelpers.quotaSlotKey, composer10, 805306374, 510);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 11:
                Composer composer11 = (Composer) obj;
                int flags11 = (Integer) obj2;
                if (composer11.shouldExecute(flags11 & 1, (flags11 & 3) != 2)) {
                    // The star vector is built on first use and cached in the static
                    // TextFieldHelper.starIcon. Later calls, from any instance, reuse the cached
                    // vector. The check and the assignment are not synchronised, so concurrent
                    // first calls may each build one.
                    ImageVectorRef starIcon = TextFieldHelper.starIcon;
                    if (starIcon == null) {
                        // The viewport and size are both 24 by 24, so the path coordinates below
                        // are in a 0..24 space.
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathFillTypes.defaultFillType;
                        SolidBrushHolder solidBrushHolder = new SolidBrushHolder(ColorOfBlack.black);
                        PathBuilder pathBuilder = new PathBuilder();
                        // Ten points traced with absolute and relative segments, then closed, form
                        // the star outline. Relative steps are offsets from the previous point,
                        // for example -1.64, -7.03 from 18.18, 21.0 reaches 16.54, 13.97.
                        pathBuilder.moveTo(12.0f, 17.27f);
                        pathBuilder.lineTo(18.18f, 21.0f);
                        pathBuilder.lineToRelative(-1.64f, -7.03f);
                        pathBuilder.lineTo(22.0f, 9.24f);
                        pathBuilder.lineToRelative(-7.19f, -0.61f);
                        pathBuilder.lineTo(12.0f, 2.0f);
                        pathBuilder.lineTo(9.19f, 8.63f);
                        pathBuilder.lineTo(2.0f, 9.24f);
                        pathBuilder.lineToRelative(5.46f, 4.73f);
                        pathBuilder.lineTo(5.82f, 21.0f);
                        pathBuilder.close();
                        // The path nodes are added with a solid black brush and alpha 1. The tint
                        // applied in IconPainter.icon below sets the colour on screen.
                        VectorBuilder.addPath(vectorBuilder, pathBuilder.nodes, solidBrushHolder, null, 1.0f, 0, 2, 14336);
                        starIcon = vectorBuilder.build();
                        TextFieldHelper.starIcon = starIcon;
                    }
                    // Tint is ColorValues.accent when the Boolean state is true, otherwise a fixed
                    // colour built from a literal. The description comes from R.string.favorite.
                    IconPainter.icon(starIcon, StringResolver.getString(R.string.favorite, composer11), null, ((Boolean) mutableState.getValue()).booleanValue() ? ColorValues.accent : ComposeWidgets.color(4291348680L), composer11, 0, 4);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 12:
                Composer composer12 = (Composer) obj;
                int flags12 = (Integer) obj2;
                if (composer12.shouldExecute(flags12 & 1, (flags12 & 3) != 2)) {
                    ImageVectorRef imageVectorRef;
                    // The Boolean state picks between two vectors, each cached in its own static
                    // field: FavoriteIconCache.favoriteIcon when true,
                    // ComposeWidgets.favoriteBorderIcon when false. Each is built at most once per
                    // process unless its field is cleared.
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        imageVectorRef = FavoriteIconCache.favoriteIcon;
                        if (imageVectorRef == null) {
                            VectorBuilder vectorBuilder2 = new VectorBuilder("Filled.Favorite", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = PathFillTypes.defaultFillType;
                            SolidBrushHolder solidBrushHolder2 = new SolidBrushHolder(ColorOfBlack.black);
                            PathBuilder pathBuilder2 = new PathBuilder();
                            pathBuilder2.moveTo(12.0f, 21.35f);
                            pathBuilder2.lineToRelative(-1.45f, -1.32f);
                            // A mix of absolute curveTo and curveToRelative segments. A relative
                            // curve's control and end points are offsets from the current point,
                            // for example 1.74, 0 from 7.5, 3.0 means 9.24, 3.0.
                            pathBuilder2.curveTo(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f);
                            pathBuilder2.curveTo(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f);
                            pathBuilder2.curveToRelative(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f);
                            pathBuilder2.curveTo(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f);
                            pathBuilder2.curveTo(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f);
                            pathBuilder2.curveToRelative(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f);
                            pathBuilder2.lineTo(12.0f, 21.35f);
                            pathBuilder2.close();
                            VectorBuilder.addPath(vectorBuilder2, pathBuilder2.nodes, solidBrushHolder2, null, 1.0f, 0, 2, 14336);
                            imageVectorRef = vectorBuilder2.build();
                            FavoriteIconCache.favoriteIcon = imageVectorRef;
                        }
                    } else {
                        imageVectorRef = ComposeWidgets.favoriteBorderIcon;
                        if (imageVectorRef == null) {
                            VectorBuilder vectorBuilder3 = new VectorBuilder("Filled.FavoriteBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = PathFillTypes.defaultFillType;
                            SolidBrushHolder solidBrushHolder3 = new SolidBrushHolder(ColorOfBlack.black);
                            PathBuilder pathBuilder3 = new PathBuilder();
                            pathBuilder3.moveTo(16.5f, 3.0f);
                            pathBuilder3.curveToRelative(-1.74f, 0.0f, -3.41f, 0.81f, -4.5f, 2.09f);
                            pathBuilder3.curveTo(10.91f, 3.81f, 9.24f, 3.0f, 7.5f, 3.0f);
                            pathBuilder3.curveTo(4.42f, 3.0f, 2.0f, 5.42f, 2.0f, 8.5f);
                            pathBuilder3.curveToRelative(0.0f, 3.78f, 3.4f, 6.86f, 8.55f, 11.54f);
                            pathBuilder3.lineTo(12.0f, 21.35f);
                            pathBuilder3.lineToRelative(1.45f, -1.32f);
                            pathBuilder3.curveTo(18.6f, 15.36f, 22.0f, 12.28f, 22.0f, 8.5f);
                            pathBuilder3.curveTo(22.0f, 5.42f, 19.58f, 3.0f, 16.5f, 3.0f);
                            pathBuilder3.close();
                            // The moveTo starts a second closed contour inside the first. Both
                            // contours go into the same node list and are added as one path.
                            pathBuilder3.moveTo(12.1f, 18.55f);
                            pathBuilder3.lineToRelative(-0.1f, 0.1f);
                            pathBuilder3.lineToRelative(-0.1f, -0.1f);
                            pathBuilder3.curveTo(7.14f, 14.24f, 4.0f, 11.39f, 4.0f, 8.5f);
                            pathBuilder3.curveTo(4.0f, 6.5f, 5.5f, 5.0f, 7.5f, 5.0f);
                            pathBuilder3.curveToRelative(1.54f, 0.0f, 3.04f, 0.99f, 3.57f, 2.36f);
                            pathBuilder3.horizontalLineToRelative(1.87f);
                            pathBuilder3.curveTo(13.46f, 5.99f, 14.96f, 5.0f, 16.5f, 5.0f);
                            pathBuilder3.curveToRelative(2.0f, 0.0f, 3.5f, 1.5f, 3.5f, 3.5f);
                            pathBuilder3.curveToRelative(0.0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f);
                            pathBuilder3.close();
                            VectorBuilder.addPath(vectorBuilder3, pathBuilder3.nodes, solidBrushHolder3, null, 1.0f, 0, 2, 14336);
                            imageVectorRef = vectorBuilder3.build();
                            ComposeWidgets.favoriteBorderIcon = imageVectorRef;
                        }
                    }
                    // A zero colour and the final argument 12 differ from case 11's call, so this
                    // icon is drawn without the explicit tint used there. The description is
                    // R.string.like.
                    IconPainter.icon(imageVectorRef, StringResolver.getString(R.string.like, composer12), null, 0L, composer12, 0, 12);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 13:
                Composer composer13 = (Composer) obj;
                int flags13 = (Integer) obj2;
                if (composer13.shouldExecute(flags13 & 1, (flags13 & 3) != 2)) {
                    // The Boolean state chooses between sa_menu_on and sa_menu_off. The string is
                    // resolved again on each execution, so the text follows the state when this
                    // branch runs again.
                    ComposeTextWidget.text(StringResolver.getString(((Boolean) mutableState.getValue()).booleanValue() ? R.string.sa_menu_on : R.string.sa_menu_off, composer13), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 14:
                Composer composer14 = (Composer) obj;
                int flags14 = (Integer) obj2;
                if (composer14.shouldExecute(flags14 & 1, (flags14 & 3) != 2)) {
                    Object remembered = composer14.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        // StateSetter with tag 12 here, while case 10 uses tag 1 and case 20 uses
                        // 23. The tag, not the class, tells them apart.
                        remembered = new StateSetter(mutableState, (byte) 12);
                        composer14.updateRememberedValue(remembered);
                    }
                    ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, ComposeLayoutHelper.iconContent, composer14, 805306374, 510);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 15:
                Composer composer15 = (Composer) obj;
                int flags15 = (Integer) obj2;
                if (composer15.shouldExecute(flags15 & 1, (flags15 & 3) != 2)) {
                    MyProfile myProfile = (MyProfile) mutableState.getValue();
                    String birthday;
                    // With no profile, or a profile whose birthday is null, a dash is shown.
                    // Otherwise the birthday string goes through StringExt.take with 10.
                    String birthdayText = (myProfile == null || (birthday = myProfile.birthday) == null) ? "—" : StringExt.take(10, birthday);
                    long fontSize = ComposeTextStyles.sp(14);
                    long textColor = ColorValues.text;
                    // The text is tagged "edit_birthday" and sized 14 sp in ColorValues.text.
                    // Different flag literals are passed because colour and size are given here,
                    // unlike the default text branches.
                    ComposeTextWidget.text(birthdayText, ShareRenderUtils.withTag(modifier2, "edit_birthday"), textColor, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer15, 24624, 0, 262120);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 16:
                Composer composer16 = (Composer) obj;
                int flags16 = (Integer) obj2;
                if (composer16.shouldExecute(flags16 & 1, (flags16 & 3) != 2)) {
                    // The String state is passed as the current value, with SettingUpdater tag 6
                    // as the change handler, the ep_location_ph placeholder and the
                    // "edit_location" tag.
                    String str4 = (String) mutableState.getValue();
                    Object remembered = composer16.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        remembered = new SettingUpdater(mutableState, (byte) 6);
                        composer16.updateRememberedValue(remembered);
                    }
                    ProfileComposables.actionButton(str4, (ValueConsumer) remembered, StringResolver.getString(R.string.ep_location_ph, composer16), "edit_location", false, composer16, 3120, 16);
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            case 17:
                Composer composer17 = (Composer) obj;
                int flags17 = (Integer) obj2;
                if (composer17.shouldExecute(flags17 & 1, (flags17 & 3) != 2)) {
                    String str5 = (String) mutableState.getValue();
                    Object remembered = composer17.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        remembered = new SettingUpdater(mutableState, (byte) 7);
                        composer17.updateRememberedValue(remembered);
                    }
                    // Same as case 16 but with tag 7, an empty placeholder and the tag
                    // "edit_name".
                    ProfileComposables.actionButton(str5, (ValueConsumer) remembered, "", "edit_name", false, composer17, 3504, 16);
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
            // Emits a row by hand: a row node, a weighted box inside it holding the bio button,
            // then a length counter beside the box. The startNode and end calls must stay paired
            // in this nesting order, or the composer's group structure becomes unbalanced.
            case 18:
                Composer composer18 = (Composer) obj;
                int flags18 = (Integer) obj2;
                if (composer18.shouldExecute(flags18 & 1, (flags18 & 3) != 2)) {
                    ComposeKeyRef rowAlignment = ProfileKeys.bioRowAlignment;
                    // The row's measure policy comes from the default arrangement and
                    // ProfileKeys.bioRowAlignment.
                    ComposeKeyValue rowPolicy = ComposeKeyGroup.create(ComposeKeyEnum.defaultArrangement, rowAlignment, composer18, 48);
                    int rowKeyHash = Long.hashCode(composer18.compoundKey);
                    ComposeSlotTable rowLocals = composer18.currentLocals();
                    Modifier3 rowModifier = ComposeRememberHelper.materializeModifier(composer18, modifier2);
                    ComposeDebugHolder.instance.getClass();
                    composer18.startNode();
                    // On the first composition the node is created from the factory; afterwards
                    // the existing node is reused. In both cases the setters below then apply the
                    // current values.
                    if (composer18.inserting) {
                        composer18.createNode(NodeFactoryHolder.nodeFactory);
                    } else {
                        composer18.useNode();
                    }
                    // Measure policy, locals and key hash are set before commitNode. The modifier
                    // is set after it, and the box below keeps this order too.
                    ComposerHelpers.setNodeValue(ProfileKeys.setMeasurePolicy, composer18, rowPolicy);
                    ComposerHelpers.setNodeValue(ProfileKeys.setLocalMap, composer18, rowLocals);
                    ComposerHelpers.setNodeValue(ProfileKeys.setKeyHash, composer18, Integer.valueOf(rowKeyHash));
                    ComposerHelpers.commitNode(composer18);
                    ComposerHelpers.setNodeValue(ProfileKeys.setModifier, composer18, rowModifier);
                    // A weight of 1 with the boolean true lets the box take the row space left
                    // after the counter is measured.
                    WeightElement weight = new WeightElement(1.0f, true);
                    LayoutPolicy boxPolicy = ComposeBoxHelper.boxPolicy(ProfileKeys.bioBoxAlignment, false);
                    int boxKeyHash = Long.hashCode(composer18.compoundKey);
                    ComposeSlotTable boxLocals = composer18.currentLocals();
                    Modifier3 boxModifier = ComposeRememberHelper.materializeModifier(composer18, weight);
                    composer18.startNode();
                    if (composer18.inserting) {
                        composer18.createNode(NodeFactoryHolder.nodeFactory);
                    } else {
                        composer18.useNode();
                    }
                    ComposerHelpers.setNodeValue(ProfileKeys.setMeasurePolicy, composer18, boxPolicy);
                    ComposerHelpers.setNodeValue(ProfileKeys.setLocalMap, composer18, boxLocals);
                    // The box's key hash goes through setKeyHash instead of setNodeValue plus
                    // commitNode as for the row. Both paths end at ProfileKeys.setKeyHash.
                    ComposeRecomposeHelper.setKeyHash(boxKeyHash, composer18, ProfileKeys.setKeyHash, composer18);
                    ComposerHelpers.setNodeValue(ProfileKeys.setModifier, composer18, boxModifier);
                    String str6 = (String) mutableState.getValue();
                    Object remembered = composer18.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        remembered = new SettingUpdater(mutableState, (byte) 5);
                        composer18.updateRememberedValue(remembered);
                    }
                    // Bio input with SettingUpdater tag 5, the ep_bio_ph placeholder and the
                    // "edit_bio" tag, placed inside the weighted box.
                    ProfileComposables.actionButton(str6, (ValueConsumer) remembered, StringResolver.getString(R.string.ep_bio_ph, composer18), "edit_bio", false, composer18, 27696, 0);
                    // Closes the box node opened above, so the counter that follows becomes the
                    // row's second child and not part of the box.
                    composer18.end(true);
                    // The counter shows the current length followed by "/100". A five-character
                    // bio shows "5/100". The string is never cut here, so lengths above 100 are
                    // shown as they are.
                    ComposeTextWidget.text(((String) mutableState.getValue()).length() + "/100", null, ColorValues.mutedText, ComposeTextStyles.sp(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer18, 24576, 0, 262122);
                    // Closes the row node opened at the start of this branch.
                    composer18.end(true);
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            case 19:
                Composer composer19 = (Composer) obj;
                int flags19 = (Integer) obj2;
                if (composer19.shouldExecute(flags19 & 1, (flags19 & 3) != 2)) {
                    // The row modifier is clipped to an 8-radius rounded shape, filled with
                    // ColorValues.surface and padded by 2. The clip comes first, so the background
                    // stays inside the rounded corners.
                    Modifier3 rowModifier = ComposeAlignHelper.padding(CollectionUtils.background(ComposeLayoutHelper.clip(modifier2, ComposeDimens.roundedShape(8.0f)), ColorValues.surface, CollectionUtils.rectangle), 2.0f);
                    ComposeKeyValue rowPolicy = ComposeKeyGroup.create(ComposeKeyEnum.defaultArrangement, ProfileKeys.genderRowAlignment, composer19, 0);
                    int rowKeyHash = Long.hashCode(composer19.compoundKey);
                    ComposeSlotTable rowLocals = composer19.currentLocals();
                    Modifier3 materializedRow = ComposeRememberHelper.materializeModifier(composer19, rowModifier);
                    ComposeDebugHolder.instance.getClass();
                    composer19.startNode();
                    if (composer19.inserting) {
                        composer19.createNode(NodeFactoryHolder.nodeFactory);
                    } else {
                        composer19.useNode();
                    }
                    ComposerHelpers.setNodeValue(ProfileKeys.setMeasurePolicy, composer19, rowPolicy);
                    ComposerHelpers.setNodeValue(ProfileKeys.setLocalMap, composer19, rowLocals);
                    ComposerHelpers.setNodeValue(ProfileKeys.setKeyHash, composer19, Integer.valueOf(rowKeyHash));
                    ComposerHelpers.commitNode(composer19);
                    ComposerHelpers.setNodeValue(ProfileKeys.setModifier, composer19, materializedRow);
                    // A replaceable group with a fixed key wraps the loop, so the number of
                    // options can be tracked from one pass to the next. It is closed by end(false)
                    // after the loop.
                    composer19.startReplaceGroup(-1284068111);
                    // Three options, each a pair of a stored gender string and a label resource.
                    // The third stores an empty string and is labelled ep_hidden. The list is
                    // rebuilt on every execution.
                    for (Object option : CollectionUtils.listOf(new ConversationPair[]{new ConversationPair("男", Integer.valueOf(R.string.ep_male)), new ConversationPair("女", Integer.valueOf(R.string.ep_female)), new ConversationPair("", Integer.valueOf(R.string.ep_hidden))})) {
                        ConversationPair conversationPair = (ConversationPair) option;
                        String gender = (String) conversationPair.first;
                        int labelRes = ((Number) conversationPair.second).intValue();
                        Modifier3 weighted = ComposeLayoutHelper.clip(new WeightElement(1.0f, true), ComposeDimens.roundedShape(6.0f));
                        // An option is highlighted with ColorOfBlack.selected when the state
                        // string equals its gender value, otherwise ColorOfBlack.unselected. At
                        // most one option matches, since the three values differ.
                        Modifier3 optionBackground = CollectionUtils.background(weighted, StringUtils.areEqual((String) mutableState.getValue(), gender) ? ColorOfBlack.selected : ColorOfBlack.unselected, CollectionUtils.rectangle);
                        // The click lambda captures gender, so it is rebuilt when changed reports
                        // a new value for this slot, not only when the slot is empty. Otherwise a
                        // reused lambda could write a different option's value.
                        boolean genderChanged = composer19.changed(gender);
                        Object remembered = composer19.rememberedValue();
                        if (genderChanged || remembered == ComposerEmptyMarker.empty) {
                            remembered = new GenderOptionLambda(gender, mutableState, (byte) 0);
                            composer19.updateRememberedValue(remembered);
                        }
                        // The remembered GenderOptionLambda becomes the click handler on top of
                        // the background; the literal 15 is passed alongside it.
                        Modifier3 clickableOption = ProfileComposables.clickable(optionBackground, false, null, null, (ValueProvider) remembered, 15);
                        // Each option gets vertical padding of 6 and a tag of "gender_" followed
                        // by its stored value, so the hidden option's tag is "gender_" alone.
                        Modifier3 taggedOption = ShareRenderUtils.withTag(ComposeAlignHelper.paddingXY(clickableOption, 0.0f, 6.0f, 1), "gender_" + gender);
                        LayoutPolicy optionPolicy = ComposeBoxHelper.boxPolicy(ProfileKeys.genderBoxAlignment, false);
                        int optionKeyHash = Long.hashCode(composer19.compoundKey);
                        ComposeSlotTable optionLocals = composer19.currentLocals();
                        Modifier3 materializedOption = ComposeRememberHelper.materializeModifier(composer19, taggedOption);
                        ComposeDebugHolder.instance.getClass();
                        composer19.startNode();
                        if (composer19.inserting) {
                            composer19.createNode(NodeFactoryHolder.nodeFactory);
                        } else {
                            composer19.useNode();
                        }
                        ComposerHelpers.setNodeValue(ProfileKeys.setMeasurePolicy, composer19, optionPolicy);
                        ComposerHelpers.setNodeValue(ProfileKeys.setLocalMap, composer19, optionLocals);
                        ComposerHelpers.setNodeValue(ProfileKeys.setKeyHash, composer19, Integer.valueOf(optionKeyHash));
                        ComposerHelpers.commitNode(composer19);
                        ComposerHelpers.setNodeValue(ProfileKeys.setModifier, composer19, materializedOption);
                        ComposeTextWidget.text(StringResolver.getString(labelRes, composer19), null, 0L, ComposeTextStyles.sp(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer19, 24576, 0, 262126);
                        // Closes this option's box node, once per loop iteration and after its
                        // text, so each label stays inside its own box.
                        composer19.end(true);
                    }
                    // end(false) closes the replaceable group opened before the loop, and
                    // end(true) then closes the row node. Swapping them would close the row node
                    // before the group.
                    composer19.end(false);
                    composer19.end(true);
                } else {
                    composer19.skipToGroupEnd();
                }
                return unit;
            case 20:
                Composer composer20 = (Composer) obj;
                int flags20 = (Integer) obj2;
                if (composer20.shouldExecute(flags20 & 1, (flags20 & 3) != 2)) {
                    Object remembered = composer20.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        // StateSetter tag 23 with ComposeAlignHelper.iconContent.
                        remembered = new StateSetter(mutableState, (byte) 23);
                        composer20.updateRememberedValue(remembered);
                    }
                    ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, ComposeAlignHelper.iconContent, composer20, 805306374, 510);
                } else {
                    composer20.skipToGroupEnd();
                }
                return unit;
            case 21:
                Composer composer21 = (Composer) obj;
                int flags21 = (Integer) obj2;
                if (composer21.shouldExecute(flags21 & 1, (flags21 & 3) != 2)) {
                    String str8 = (String) mutableState.getValue();
                    Object remembered = composer21.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        // SettingUpdater tag 10 receives edits of the String state. The label is
                        // ComposeAlignHelper.labelContent, with the same 3 as case 9.
                        remembered = new SettingUpdater(mutableState, (byte) 10);
                        composer21.updateRememberedValue(remembered);
                    }
                    TextFieldHelper.textField(str8, (ValueConsumer) remembered, null, false, null, null, ComposeAlignHelper.labelContent, null, null, null, null, null, false, 0, 3, null, null, composer21, 12582960, 805306368, 7864188);
                } else {
                    composer21.skipToGroupEnd();
                }
                return unit;
            // Cases 22 and 23 have their bodies in private helpers, which run the same pattern
            // with this.state.
            case 22:
                return renderFirstAction(obj, obj2);
            case 23:
                return renderSecondAction(obj, obj2);
            // Reached by caseId 24 and above or by a negative id. It renders an icon button with
            // StateActionLambda tag 6 and CollectionUtils.iconContent.
            default:
                Composer composer24 = (Composer) obj;
                int flags24 = (Integer) obj2;
                if (composer24.shouldExecute(flags24 & 1, (flags24 & 3) != 2)) {
                    Object remembered = composer24.rememberedValue();
                    if (remembered == ComposerEmptyMarker.empty) {
                        remembered = new StateActionLambda(mutableState, (byte) 6);
                        composer24.updateRememberedValue(remembered);
                    }
                    ComposeWidgets.iconButton((ValueProvider) remembered, null, false, null, null, null, CollectionUtils.iconContent, composer24, 805306374, 510);
                } else {
                    composer24.skipToGroupEnd();
                }
                return unit;
        }
    }
}
