/*
 * Composable content lambda for a modal sheet: it captures every sheet parameter and, on invoke,
 * lays out a full-size box with semantics that holds a scrim and the sheet itself. The scrim
 * learns from the swipe state's current value whether the sheet is hidden, and the scrim and the
 * sheet share onDismiss. Skipped recompositions reuse the previous output.
 */
package unnamed;

public final class ThemedContainerContent implements TwoArgFunction {
    public final long scrimColor;
    public final Action onDismiss;
    public final SheetController sheetState;
    public final SheetProperties properties;
    public final SheetAnimator animator;
    public final LaunchScope scope;
    public final ValueConsumer onChange;
    public final UiModifier modifier;
    public final float widthLimit;
    public final boolean gesturesEnabled;
    public final SurfaceShape shape;
    public final long containerColor;
    public final long contentColor;
    public final TwoArgFunction dragHandle;
    public final TwoArgFunction insetsContent;
    public final ComposableContent content;

    public ThemedContainerContent(final long scrimColor, final Action onDismiss, final SheetController sheetState, final SheetProperties properties, final SheetAnimator animator, final LaunchScope scope, final ValueConsumer onChange, final UiModifier modifier, final float widthLimit, final boolean gesturesEnabled, final SurfaceShape shape, final long containerColor, final long contentColor, final TwoArgFunction dragHandle, final TwoArgFunction insetsContent, final ComposableContent content) {
        this.scrimColor = scrimColor;
        this.onDismiss = onDismiss;
        this.sheetState = sheetState;
        this.properties = properties;
        this.animator = animator;
        this.scope = scope;
        this.onChange = onChange;
        this.modifier = modifier;
        this.widthLimit = widthLimit;
        this.gesturesEnabled = gesturesEnabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.dragHandle = dragHandle;
        this.insetsContent = insetsContent;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final UiComposer composer = (UiComposer) o;
        final int n = ((Number) o2).intValue();
        // Composition may be skipped only when the flags' low two bits equal 2; for example, flags
        // 2 may skip, while flags 0 or 1 always compose.
        if (composer.shouldCompose(n & 0x1, (n & 0x3) != 0x2)) {
            final UiModifier decorated = ModifierMaterializer.decorate(SizeModifiers.fillMax);
            // The semantics lambda is remembered with no keys, so it is built on first composition
            // only.
            Object r = composer.readRemembered();
            if (r == ComposerEmptyMarker.VALUE) {
                r = new SemanticsLambda((byte) 12);
                composer.writeRemembered(r);
            }
            // The box fills the maximum size and carries that semantics block.
            final UiModifier a = SemanticsModifiers.semantics(decorated, false, (ValueConsumer) r);
            final ComposeLayoutMeasure c = ComposeBoxHelper.boxPolicy(LayoutKeys.contentAlignment, false);
            final int m = ComposeRuntimeHelpers.currentKeyHash(composer);
            final ComposeSlotTable m2 = composer.localsMap();
            final UiModifier u0 = ModifierMaterializer.materialize(composer, a);
            composer.startNode();
            // First composition creates the node; later compositions reuse it and reapply the
            // updates below.
            if (composer.inserting) {
                composer.createNode(LocalsHolder.nodeFactory);
            }
            else {
                composer.useNode();
            }
            ComposerHelpers.update(LayoutKeys.setPolicy, composer, c);
            ComposerHelpers.update(LayoutKeys.setLocals, composer, m2);
            final ComposeProvidedKey p2 = LayoutKeys.setKeyHash;
            // keyHash is written when the node is new or the stored value differs from the current
            // hash m; for example, an unchanged hash on recomposition skips the write.
            if (composer.inserting || !StringUtils.areEqual(composer.readRemembered(), m)) {
                ComposeRecomposeHelper.updateKeyHash(m, composer, m, p2);
            }
            ComposerHelpers.update(LayoutKeys.setModifier, composer, u0);
            // The scrim gets true for any current sheet position other than Hidden.
            final boolean b2 = (SheetPosition) this.sheetState.swipeState.currentValue.getValue() != SheetPosition.Hidden;
            SheetComposables.scrim(this.scrimColor, this.onDismiss, b2, composer, 0);
            // The sheet receives the captured settings in its own parameter order, with 0.0f
            // inserted after contentColor.
            SheetComposables.sheet(this.animator, this.scope, this.onDismiss, this.onChange, this.modifier, this.sheetState, this.widthLimit, this.gesturesEnabled, this.shape, this.containerColor, this.contentColor, 0.0f, this.dragHandle, this.insetsContent, this.content, composer, 70);
            // Closes the box node opened by startNode.
            composer.endGroup(true);
        }
        else {
            composer.skipGroup();
        }
        return VoidResult.INSTANCE;
    }
}
