/*
 * Builds a modifier from a remembered MutableKey, the toggle colors and the selection settings in
 * the fields. The same MutableKey goes to both withColors and selectable, so the two parts share
 * one key. enabled, selected, the Role and onClick feed only selectable.
 */
package unnamed;

// Composed modifier: remembers a MutableKey and chains a ToggleElement onto the colored modifier.
public final class ThemedModifierFactory implements ContentLambda {
    public final ToggleColors colors;
    public final boolean enabled;
    public final boolean selected;
    public final androidx.compose.ui.semantics.Role shape;
    public final ValueProvider onClick;

    public ThemedModifierFactory(ToggleColors toggleColors, boolean enabled, boolean selected, androidx.compose.ui.semantics.Role toggleShape, ValueProvider valueProvider) {
        this.colors = toggleColors;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = toggleShape;
        this.onClick = valueProvider;
    }

    @Override
    public Object invoke(Object receiver, Object composerObj, Object unchangedObj) {
        Modifier3 modifier = (Modifier3) receiver;
        pf2 composer = (pf2) composerObj;
        ((Number) unchangedObj).intValue();

        // Matched by the q(false) call just before the return.
        composer.d0(-1525724089);

        // A new key comes from rememberValue only when R() yields ComposerEmptyMarker.EMPTY.
        Object cached = composer.R();
        if (cached == ComposerEmptyMarker.EMPTY) {
            cached = ComposeRecomposeHelper.rememberValue(composer);
        }
        MutableKey local = (MutableKey) cached;

        Modifier3 withColors = ModifierHelpers.withColors(Modifier2.DEFAULT, local, this.colors);
        androidx.compose.ui.semantics.Role shapeParam = this.shape;
        ValueProvider onClickParam = this.onClick;
        Modifier3 result = withColors.then(
            ModifierHelpers.selectable(this.enabled, local, null, this.selected, shapeParam, onClickParam)
        );

        composer.q(false);
        return result;
    }
}
