/*
 * Places one measured node on a layout placer, and actionType decides the placement style when
 * invoke runs. invoke casts its argument to LayoutPlacer and passes the node, the placer and
 * Unit.INSTANCE to one private helper per type, and every helper returns that same Unit. Most
 * helpers call one of three static LayoutPlacer methods at offset (0, 0): placeAt, placeRelativeAt
 * or placeWithLayerAt. Type 7 is the one helper that places the node itself, and it mirrors the
 * node's x position when the layout runs right to left.
 */
package unnamed;

import kotlin.Unit;

public final class ActionConsumer implements ValueConsumer {
    /**
     * Node placed by every branch; it is fixed when the consumer is built.
     */
    public final MeasuredNode target;
    /**
     * Selects the placement helper. Only 0 to 15 have their own case, and any other value behaves
     * like 0.
     */
    public final byte actionType;

    public ActionConsumer(MeasuredNode target, byte actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final Object invoke(Object layerParam) {
        byte type = this.actionType;
        Unit result = Unit.INSTANCE;

        MeasuredNode targetRef = this.target;
        // Throws ClassCastException before any placement happens if layerParam is not a
        // LayoutPlacer.
        LayoutPlacer layer = (LayoutPlacer) layerParam;

        // Grouped by the call they make: types 0, 2, 5, 6, 9, 11 and 14 use placeAt; types 1, 3,
        // 4, 8, 12, 13 and 15 use placeRelativeAt; type 10 uses placeWithLayerAt; type 7 does its
        // own placement.
        switch (type) {
            case 0:
                return invokeTypeZero(result, targetRef, layer);
            case 1:
                return invokeTypeOne(result, targetRef, layer);
            case 2:
                return invokeTypeTwo(result, targetRef, layer);
            case 3:
                return invokeTypeThree(result, targetRef, layer);
            case 4:
                return invokeTypeFour(result, targetRef, layer);
            case 5:
                return invokeTypeFive(result, targetRef, layer);
            case 6:
                return invokeTypeSix(result, targetRef, layer);
            case 7:
                return invokeTypeSeven(result, targetRef, layer);
            case 8:
                return invokeTypeEight(result, targetRef, layer);
            case 9:
                return invokeTypeNine(result, targetRef, layer);
            case 10:
                return invokeTypeTen(result, targetRef, layer);
            case 11:
                return invokeTypeEleven(result, targetRef, layer);
            case 12:
                return invokeTypeTwelve(result, targetRef, layer);
            case 13:
                return invokeTypeThirteen(result, targetRef, layer);
            case 14:
                return invokeTypeFourteen(result, targetRef, layer);
            case 15:
                return invokeTypeFifteen(result, targetRef, layer);
            // Values outside 0 to 15, including negative bytes, fall back to the type 0 placement
            // instead of failing.
            default:
                return invokeTypeZero(result, targetRef, layer);
        }
    }

    private Unit invokeTypeZero(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeOne(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeRelativeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeTwo(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeThree(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeRelativeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeFour(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeRelativeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeFive(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeSix(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeSeven(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        // A parent width of 0 also takes this branch, so the node gets a zero x offset whatever
        // the layout direction is.
        if (layer.getLayoutDirection() == LayoutDirectionKind.Ltr || layer.getParentWidth() == 0) {
            layer.markPlaced(targetRef);
            // The draw position is centerOffset combined through PackedIntPoint.add with a zero
            // packed offset. Both branches pass 0f and null as the other draw arguments.
            targetRef.draw(PackedIntPoint.add(0L, targetRef.centerOffset), 0f, null);
        } else {
            // Mirror the x position for right-to-left layouts; x is packed into the high 32 bits.
            long offset = (long) (layer.getParentWidth() - targetRef.measuredWidth) << 32;
            // Example: a parent width of 400 and a measured width of 100 give x 300, so offset is
            // 300L << 32 with a y part of 0. A node wider than its parent gets a negative x.
            layer.markPlaced(targetRef);
            targetRef.draw(PackedIntPoint.add(offset, targetRef.centerOffset), 0f, null);
        }

        return result;
    }

    private Unit invokeTypeEight(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeRelativeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeNine(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeTen(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeWithLayerAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeEleven(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeTwelve(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeRelativeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeThirteen(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeRelativeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeFourteen(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeAt(layer, targetRef, 0, 0);
        return result;
    }

    private Unit invokeTypeFifteen(Unit result, MeasuredNode targetRef, LayoutPlacer layer) {
        LayoutPlacer.placeRelativeAt(layer, targetRef, 0, 0);
        return result;
    }

}
