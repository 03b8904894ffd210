/*
 * Places a measured node at an offset derived from a radius and a density.
 */
package unnamed;

import kotlin.Unit;

public final class TextOffsetDrawer implements ValueConsumer {
	public final MeasuredNode origin;
	public final double radius;
	public final float density;

	public TextOffsetDrawer(MeasuredNode origin, double radius, float density) {
		this.origin = origin;
		this.radius = radius;
		this.density = density;
	}

	@Override
	public final Object invoke(Object object) {
		LayoutPlacer drawScope = (LayoutPlacer)object;
		drawScope.getClass();
		// Example: radius 20, density 2 and width 40 give x = round((10 - 2) * 2 - 20) = -4 and y
		// = round((-10 - 8) * 2) = -36.
		int fx = MathUtils.roundToInt((radius / 2.0 - 2.0) * density - ((double)origin.measuredWidth / 2.0));
		int fy = MathUtils.roundToInt((-radius / 2.0 - 8.0) * density);
		drawScope.placeAt(origin, fx, fy, 0.0F);
		return Unit.INSTANCE;
	}
}
