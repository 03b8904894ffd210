/*
 * A two-argument callback that forwards its stored variant, content slots, start and end blocks
 * and insets to ComposableFunctions.renderContent. It passes its first argument as the composer,
 * then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ContentLambda2 implements zd2 {

    public final byte variant;

    public final ComposableContent leadingContent;

    public final ComposableContent trailingContent;

    public final zd2 startBlock;

    public final zd2 endBlock;

    public final InsetSource insets;

    public final ComposableContent bodyContent;

    public ContentLambda2(int variant, ComposableContent leadingContent, ComposableContent trailingContent, zd2 startBlock, zd2 endBlock, InsetSource insets, ComposableContent bodyContent, int mask) {
        // Narrowing to byte makes values outside -128..127 wrap around.
        this.variant = (byte) variant;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.startBlock = startBlock;
        this.endBlock = endBlock;
        this.insets = insets;
        this.bodyContent = bodyContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The flags come from updateFlags(1), not from the second argument, which this method does
        // not read.
        int flags = ComposableFunctions.updateFlags(1);
        ComposableFunctions.renderContent(this.variant, this.leadingContent, this.trailingContent, this.startBlock, this.endBlock, this.insets, this.bodyContent, (pf2) obj, flags);
        return Unit.INSTANCE;
    }
}
