/*
 * Composable body that emits one box around content, sized from size and shaped by dy6.a, and
 * provides color and a resolved text style to that content. invoke reads the composer and the
 * change flags, then either skips or sets up the box node before emitting its children.
 */
package unnamed;

import kotlin.Unit;

public final class IconContent implements zd2 {
    public final float size;
    public final long color;
    public final ks0 content;

    public IconContent(float size, long color, ks0 content) {
        this.size = size;
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        pf2 composer2 = (pf2) composer;
        int intValue = ((Number) value).intValue();
        // The low two bits of the flags feed U; when U returns false, X is called and nothing else
        // is emitted.
        if (!composer2.U(intValue & 1, (intValue & 3) != 2)) {
            composer2.X();
        } else {
            ks4 shape = dy6.a;
            Modifier3 modifier = ComposeAlignHelper.applyShape(
                i86.o(qa4.b, 40.0F, 24.0F, this.size, 8),
                dy6.a);
            ComposeLayoutMeasure measurePolicy = ComposeBoxHelper.boxPolicy(ProfileKeys.ALIGNMENT, false);
            int keyHash = ProfileComposables.keyHash(composer2);
            ComposeSlotTable slotTable = composer2.m();
            Modifier3 materialized = ComposeRememberHelper.materialize(composer2, modifier);
            ju0.d.getClass();
            composer2.g0();
            // When S is set, the node comes from NODE_FACTORY; otherwise p0 is called.
            if (composer2.S) {
                composer2.l(LocalsHolder.NODE_FACTORY);
            } else {
                composer2.p0();
            }
            ComposerHelpers.update(ProfileKeys.SET_MEASURE_POLICY, composer2, measurePolicy);
            ComposerHelpers.update(ProfileKeys.SET_LOCALS, composer2, slotTable);
            // The key hash is written only for a new node or when the stored value differs from
            // it.
            if (composer2.S || !StringUtils.areEqual(composer2.R(), Integer.valueOf(keyHash))) {
                ComposeRecomposeHelper.applyKeyHash(keyHash, composer2, keyHash, ProfileKeys.SET_KEY_HASH);
            }
            ComposerHelpers.update(ProfileKeys.SET_MODIFIER, composer2, materialized);
            wd5[] providedValues = new wd5[2];
            wv6 resolvedStyle = ColorTokens.resolveColor(ShareRenderUtils.CONTENT_STYLE, composer2);
            // The color is wrapped in ColorOfBlack, then provided together with the resolved style
            // to content inside the box.
            providedValues[0] = yx0.a.a(new ColorOfBlack(this.color));
            providedValues[1] = ComposeTextWidget.LOCAL.a(resolvedStyle);
            CollectionUtils.provideAll(providedValues, this.content, composer2, 8);
            composer2.q(true);
        }
        return Unit.INSTANCE;
    }
}
