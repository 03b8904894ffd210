/*
 * Sizes, measures and draws a painter through a PainterDelegate inside a layout node.
 * modifyConstraints turns incoming constraints into ones fitted to the delegate's intrinsic size
 * scaled by contentScale, and measure and all four intrinsic methods go through it. draw uses
 * computeScaledSize, alignment, an optional clip and alpha to paint the delegate, then draws the
 * content. Sizes travel as longs that pack the width's float bits in the high 32 bits and the
 * height's in the low 32. onAttach hands the delegate a coroutine scope and starts it, onDetach
 * stops it and onReset clears it.
 */
package unnamed;

public final class PainterModifierNode extends ModifierNode2 implements MeasureModifierNode, DrawModifierNode, SemanticsModifierNode {
    public final PainterDelegate painterDelegate;
    public Alignment alignment;
    public ContentScale contentScale;
    /**
     * alpha is passed to the delegate on each draw; clipToBounds decides whether draw clips to the
     * canvas size.
     */
    public float alpha = 1.0f;
    public boolean clipToBounds = true;
    /**
     * Optional observer, told of the constraints at the start of every measure pass and every
     * intrinsic query.
     */
    public SizeObserver sizeObserver;

    public PainterModifierNode(
        final PainterDelegate painterDelegate,
        final Alignment alignment,
        final ContentScale contentScale,
        final SizeObserver sizeObserver
    ) {
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.sizeObserver = sizeObserver;
        this.painterDelegate = painterDelegate;
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        CoroutineScope scope = CoroutineScope.of(getCoroutineScope());
        PainterDelegate delegate = this.painterDelegate;
        delegate.scope = scope;
        delegate.start();
    }

    @Override
    public final void onDetach() {
        this.painterDelegate.stop();
    }

    @Override
    public final void onReset() {
        this.painterDelegate.clear(null);
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver semantics) {}

    /**
     * Returns the size the painter takes up inside size after scaling; an empty size gives 0 and
     * an unspecified intrinsic size returns size unchanged.
     */
    public final long computeScaledSize(long size) {
        if (SizeUtils.isEmpty(size)) {
            return 0L;
        }
        PainterDelegate delegate = this.painterDelegate;
        long intrinsicSize = delegate.intrinsicSize();
        // 9205357640488583168L marks an unspecified size
        if (intrinsicSize == 9205357640488583168L) {
            return size;
        }
        float correctedWidth;

        // Components without a finite intrinsic value fall back to the given size
        float flow = Float.intBitsToFloat((int) (intrinsicSize >> 32));
        // The negated check is true for infinity and for NaN alike.
        if (!(Math.abs(flow) <= Float.MAX_VALUE)) {
            flow = Float.intBitsToFloat((int) (size >> 32));
        }
        correctedWidth = flow;
        long wingedPhantom = Float.floatToRawIntBits(correctedWidth);
        flow = Float.intBitsToFloat((int) (intrinsicSize & 0xffffffffL));
        if (!(Math.abs(flow) <= Float.MAX_VALUE)) {
            flow = Float.intBitsToFloat((int) (size & 0xffffffffL));
        }
        // Repacks the corrected width and height; the mask stops the height's sign bits from
        // spreading into the width half.
        long resultSize = wingedPhantom << 32 | Float.floatToRawIntBits(flow) & 0xffffffffL;
        long scale = contentScale.computeScaleFactor(resultSize, size);
        flow = Float.intBitsToFloat((int) (scale >> 32));
        // The scale is applied only when both factors are finite; otherwise size comes back
        // unscaled. Intrinsic 100x50 inside 200x200 with a factor of 2 on both axes gives 200x100.
        if (Math.abs(flow) <= Float.MAX_VALUE) {
            flow = Float.intBitsToFloat((int) (0xffffffffL & scale));

            if (Math.abs(flow) <= Float.MAX_VALUE) {
                return ScaleMath.times(resultSize, scale);
            }
        }

        return size;
    }

    /**
     * Returns constraints unchanged when both axes are fixed. It also returns them unchanged when
     * the intrinsic size is unspecified, unless both axes are bounded and the load state holds an
     * error, in which case it fixes the size at the maximum.
     */
    public final long modifyConstraints(final long constraints) {
        boolean fixedWidth = Constraints.hasFixedWidth(constraints);
        boolean fixedHeight = Constraints.hasFixedHeight(constraints);
        if (!fixedWidth || !fixedHeight) {
            boolean bounded;
            if (Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints)) {
                bounded = true;
            } else {
                bounded = false;
            }
            PainterDelegate delegate = this.painterDelegate;
            long intrinsicSize = delegate.intrinsicSize();
            if (intrinsicSize != 9205357640488583168L) {
                float scaledWidth1;
                float scaledHeight1;
                // When bounded with one fixed axis, the maximum box is scaled instead of the
                // intrinsic size, so the painter fills the fixed side.
                if (bounded && (fixedWidth || fixedHeight)) {
                    scaledWidth1 = Constraints.maxWidth(constraints);
                    scaledHeight1 = Constraints.maxHeight(constraints);
                } else {
                    float intrinsicWidth = Float.intBitsToFloat((int) (intrinsicSize >> 32));
                    float intrinsicHeight = Float.intBitsToFloat((int) (intrinsicSize & 0xffffffffL));
                    if (Math.abs(intrinsicWidth) <= Float.MAX_VALUE) {
                        int sizeDefault = IntSizes.DEFAULT;
                        float minWidth = Constraints.minWidth(constraints);
                        float maxWidth = Constraints.maxWidth(constraints);
                        // Clamps the intrinsic width into minWidth..maxWidth, so 500 within 0..300
                        // becomes 300; a non-finite width falls back to minWidth.
                        if (intrinsicWidth < minWidth) {
                            intrinsicWidth = minWidth;
                        }
                        scaledWidth1 = !(intrinsicWidth > maxWidth) ? intrinsicWidth : maxWidth;
                    } else {
                        scaledWidth1 = Constraints.minWidth(constraints);
                    }

                    if (Math.abs(intrinsicHeight) <= Float.MAX_VALUE) {
                        int sizeDefault = IntSizes.DEFAULT;
                        float minHeight = Constraints.minHeight(constraints);
                        float maxHeight = Constraints.maxHeight(constraints);
                        if (intrinsicHeight < minHeight) {
                            intrinsicHeight = minHeight;
                        }
                        scaledHeight1 = !(intrinsicHeight > maxHeight) ? intrinsicHeight : maxHeight;
                    } else {
                        scaledHeight1 = Constraints.minHeight(constraints);
                    }
                }

                long wingedPhantom = Float.floatToRawIntBits(scaledWidth1);
                // The box is scaled, then each side is rounded up, so a width of 99.2 becomes 100
                // before it goes into the new constraints.
                long computedSize = computeScaledSize(wingedPhantom << 32 | Float.floatToRawIntBits(scaledHeight1) & 0xffffffffL);
                float roundedWidth = Float.intBitsToFloat((int) (computedSize >> 32));
                float roundedHeight = Float.intBitsToFloat((int) (computedSize & 0xffffffffL));
                return Constraints.copy(
                    constraints,
                    ConstraintsFactory.widthFor(FloatMath.ceil(roundedWidth), constraints),
                    0,
                    ConstraintsFactory.heightFor(FloatMath.ceil(roundedHeight), constraints),
                    0, 10
                );
            }
            // Reached only for an unspecified intrinsic size; an error state makes the node fill
            // the bounded area.
            if (bounded && ((LoadState) delegate.state.current.getValue()).error() != null) {
                return Constraints.copy(constraints, Constraints.maxWidth(constraints), 0, Constraints.maxHeight(constraints), 0, 10);
            }
        }
        return constraints;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope receiver, Measurable measurable, int width) {
        long constraints = ConstraintsFactory.createConstraints(0, width, 0, 0, 13);
        SizeObserver observer = this.sizeObserver;
        if (observer != null) {
            // The observer sees these constraints built for intrinsic queries as well as those of
            // real measure passes.
            observer.onSize(constraints);
        }

        // The painter's height from the modified constraints acts as a floor under the child's own
        // intrinsic height; with an unspecified intrinsic size the child's answer is returned as
        // is.
        if (this.painterDelegate.intrinsicSize() != 9205357640488583168L) {
            long modifiedConstraints = modifyConstraints(constraints);
            int minHeight = measurable.minIntrinsicHeight(width);
            return Math.max(Constraints.minHeight(modifiedConstraints), minHeight);
        } else {
            return measurable.minIntrinsicHeight(width);
        }
    }

    @Override
    public final MeasureResult measure(NodeMeasureScope receiver, Measurable measurable, long constraints) {
        SizeObserver observer = this.sizeObserver;
        if (observer != null) {
            observer.onSize(constraints);
        }

        // The child is measured with the modified constraints, and its measured size becomes this
        // node's size, placed by PlacementLambda.
        long modifiedConstraints = modifyConstraints(constraints);
        MeasuredNode placeArguments = measurable.measure(modifiedConstraints);
        int width = placeArguments.measuredWidth;
        int height = placeArguments.measuredHeight;
        PlacementLambda placement = new PlacementLambda(placeArguments, (byte) 0);
        return receiver.layout(width, height, EmptyMap.EMPTY, placement);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope receiver, Measurable measurable, int width) {
        long constraints = ConstraintsFactory.createConstraints(0, width, 0, 0, 13);
        SizeObserver observer = this.sizeObserver;
        if (observer != null) {
            observer.onSize(constraints);
        }

        if (this.painterDelegate.intrinsicSize() != 9205357640488583168L) {
            long modifiedConstraints = modifyConstraints(constraints);
            int maxHeight = measurable.maxIntrinsicHeight(width);
            return Math.max(Constraints.minHeight(modifiedConstraints), maxHeight);
        } else {
            return measurable.maxIntrinsicHeight(width);
        }
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope receiver, Measurable measurable, int height) {
        // Width queries build constraints from the given height and use the painter's minimum
        // width as the floor.
        long constraints = ConstraintsFactory.createConstraints(0, 0, 0, height, 7);
        SizeObserver observer = this.sizeObserver;
        if (observer != null) {
            observer.onSize(constraints);
        }

        if (this.painterDelegate.intrinsicSize() != 9205357640488583168L) {
            long modifiedConstraints = modifyConstraints(constraints);
            int minWidth = measurable.minIntrinsicWidth(height);
            return Math.max(Constraints.minWidth(modifiedConstraints), minWidth);
        } else {
            return measurable.minIntrinsicWidth(height);
        }
    }

    @Override
    public final void draw(ContentDrawScope drawScope) {
        CanvasDrawScope drawContext = drawScope.context;
        // The painter is scaled into the draw area, and its offset comes from alignment, which
        // works on integer sizes.
        long drawSize = computeScaledSize(drawContext.getSize());
        long aligned = alignment.align(IntSizes.toIntSize(drawSize), IntSizes.toIntSize(drawContext.getSize()), drawScope.getLayoutDirection());

        int flow2 = (int) (aligned >> 32);
        int flow1 = (int) (aligned & 0xffffffffL);

        CanvasTransform canvasTarget = drawContext.canvas;
        long canvasSize = canvasTarget.state();

        // The layer is saved before clipping so the clip and offset stay limited to the painter.
        canvasTarget.layer().save();
        try {
            ResultPayload payload = (ResultPayload) canvasTarget.target;
            CanvasTransform targetCanvas = (CanvasTransform) payload.target;

            if (clipToBounds) {
                float managedType = Float.intBitsToFloat((int) (targetCanvas.state() >> 32));
                float originalState = Float.intBitsToFloat((int) (0xffffffffL & targetCanvas.state()));
                // Clips to the rectangle from 0,0 to the width and height unpacked from the target
                // canvas state.
                targetCanvas.layer().clip(0.0f, 0.0f, managedType, originalState, 1);
            }

            // Passes the aligned x from the high 32 bits and the y from the low 32 bits to the
            // payload before the delegate draws.
            payload.setSize(flow2, flow1);
            PainterDelegate delegate = painterDelegate;
            delegate.draw(drawScope, drawSize, alpha, null);
        } catch (Throwable e) {
            // On failure the saved canvas state is restored before rethrowing, so a failed draw
            // does not leave the clip in place.
            StringUtils.restoreOnError(canvasTarget, canvasSize);
            throw e;
        }

        // Restoring before drawContent means the content is drawn without the painter's clip or
        // offset.
        canvasTarget.layer().restore();
        canvasTarget.restoreState(canvasSize);
        drawScope.drawContent();
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope receiver, Measurable measurable, int height) {
        long constraints = ConstraintsFactory.createConstraints(0, 0, 0, height, 7);
        SizeObserver observer = this.sizeObserver;
        if (observer != null) {
            observer.onSize(constraints);
        }

        if (this.painterDelegate.intrinsicSize() != 9205357640488583168L) {
            long modifiedConstraints = modifyConstraints(constraints);
            int maxWidth = measurable.maxIntrinsicWidth(height);
            return Math.max(Constraints.minWidth(modifiedConstraints), maxWidth);
        } else {
            return measurable.maxIntrinsicWidth(height);
        }
    }
}
