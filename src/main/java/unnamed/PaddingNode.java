/*
 * Measures one child inside padding read from an is4: start and end are resolved against the
 * scope's layout direction, the child is measured with the constraints passed through nx0.i with
 * the negated horizontal and vertical totals, and the result places it at (startPx, topPx).
 */
package unnamed;

public final class PaddingNode extends sa4 implements ri3 {
   public is4 padding;

   @Override
   public final z34 c(a44 scope, u34 measurable, long constraints) {
      float start = this.padding.b(scope.getLayoutDirection());
      float top = this.padding.d();
      float end = this.padding.c(scope.getLayoutDirection());
      float bottom = this.padding.a();
      boolean startValid;
      if (xm1.a(start, 0.0F) >= 0) {
         startValid = true;
      } else {
         startValid = false;
      }

      boolean topValid;
      if (xm1.a(top, 0.0F) >= 0) {
         topValid = true;
      } else {
         topValid = false;
      }

      boolean endValid;
      if (xm1.a(end, 0.0F) >= 0) {
         endValid = true;
      } else {
         endValid = false;
      }

      // If any side compares below zero through xm1.a, nx2.a receives the message before measuring
      // continues.
      if (!(startValid & topValid & endValid & xm1.a(bottom, 0.0F) >= 0)) {
         nx2.a("Padding must be non-negative");
      }

      int startPx = scope.o0(start);
      int endPx = scope.o0(end);
      int horizontal = startPx + endPx;
      int topPx = scope.o0(top);
      int bottomPx = scope.o0(bottom);
      int vertical = topPx + bottomPx;
      py4 placeable = measurable.u(nx0.i(constraints, -horizontal, -vertical));
      // Example: startPx 4 and endPx 6 give horizontal 10; a child q of 90 then gives nx0.g(100,
      // constraints) as the width.
      int width = nx0.g(placeable.q + horizontal, constraints);
      int height = nx0.f(placeable.r + vertical, constraints);
      ry2 placement = new ry2((byte) 2, startPx, topPx, placeable);
      return scope.a0(width, height, at1.q, placement);
   }
}
