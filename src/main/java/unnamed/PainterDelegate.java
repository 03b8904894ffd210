/*
 * Base for painters that draw into a yo1 scope. draw copies the requested alpha and color filter
 * into state, offering each to the applyAlpha and applyColorFilter hooks and otherwise setting it
 * on a lazily created iz6 paint, then reports layout direction changes. It calls L on scope.f0().r
 * with the gap between scope.e() and size, runs onDraw, inside a canvas.g layer when dirty, and
 * calls L with the negated gap afterwards. Subclasses supply onDraw and getIntrinsicSize.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class PainterDelegate {
   public j20 colorFilter;
   /**
    * Set when draw puts an alpha other than 1 or a non-null filter on the paint, cleared when it
    * puts alpha 1 or a null filter; while true, onDraw runs between canvas.g and canvas.p.
    */
   public boolean dirty;
   public float alpha = 1.0F;
   public ii3 layoutDirection = ii3.Ltr;
   public iz6 paint;

   /**
    * Returning true tells draw the subclass handled alpha itself, so the paint is left alone; the
    * value is still recorded in the alpha field.
    */
   public boolean applyAlpha(float alpha) {
      return false;
   }

   public boolean applyColorFilter(j20 colorFilter) {
      return false;
   }

   public void onLayoutDirectionChanged(ii3 layoutDirection) {
   }

   public abstract void onDraw(yo1 scope);

   public final void draw(yo1 scope, long size, float alpha, j20 colorFilter) {
      iz6 currentPaint;
      if (this.alpha != alpha) {
         if (!this.applyAlpha(alpha)) {
            currentPaint = this.paint;
            if (alpha == 1.0F) {
               if (currentPaint != null) {
                  currentPaint.i(alpha);
               }

               this.dirty = false;
            } else {
               if (currentPaint == null) {
                  currentPaint = rc.h();
                  this.paint = currentPaint;
               }

               currentPaint.i(alpha);
               this.dirty = true;
            }
         }

         this.alpha = alpha;
      }

      if (!Intrinsics.areEqual(this.colorFilter, colorFilter)) {
         if (!this.applyColorFilter(colorFilter)) {
            currentPaint = this.paint;
            if (colorFilter == null) {
               if (currentPaint != null) {
                  currentPaint.m(null);
               }

               this.dirty = false;
            } else {
               if (currentPaint == null) {
                  currentPaint = rc.h();
                  this.paint = currentPaint;
               }

               currentPaint.m(colorFilter);
               this.dirty = true;
            }
         }

         this.colorFilter = colorFilter;
      }

      // onLayoutDirectionChanged runs before the field is updated, so during the call the field
      // still holds the previous direction.
      ii3 direction = ii3.of(scope.getLayoutDirection());
      if (this.layoutDirection != direction) {
         this.onLayoutDirectionChanged(direction);
         this.layoutDirection = direction;
      }

      // Both longs pack width as float bits in the high 32 bits and height in the low 32; e.g.
      // scope width 100 and size width 60 give insetRight 40.
      float scopeWidth = Float.intBitsToFloat((int) (scope.e() >> 32));
      int widthBits = (int) (size >> 32);
      float insetRight = scopeWidth - Float.intBitsToFloat(widthBits);
      float scopeHeight = Float.intBitsToFloat((int) (scope.e() & 4294967295L));
      int heightBits = (int) (size & 4294967295L);
      float insetBottom = scopeHeight - Float.intBitsToFloat(heightBits);
      ((wa2) scope.f0().r).L(0.0F, 0.0F, insetRight, insetBottom);
      if (alpha > 0.0F) {
         try {
            // Nothing is drawn for zero or negative alpha, width or height, but the insets are
            // still applied and undone.
            if (Float.intBitsToFloat(widthBits) > 0.0F && Float.intBitsToFloat(heightBits) > 0.0F) {
               if (this.dirty) {
                  float width = Float.intBitsToFloat(widthBits);
                  float height = Float.intBitsToFloat(heightBits);
                  long widthRaw = Float.floatToRawIntBits(width);
                  oj5 bounds = d62.d(0L, Float.floatToRawIntBits(height) & 4294967295L | widthRaw << 32);
                  ge0 canvas = scope.f0().x();
                  iz6 layerPaint = this.paint;
                  if (layerPaint == null) {
                     layerPaint = rc.h();
                     this.paint = layerPaint;
                  }

                  try {
                     canvas.g(bounds, layerPaint);
                     this.onDraw(scope);
                  } finally {
                     // canvas.p runs after canvas.g even if onDraw throws.
                     canvas.p();
                  }
               } else {
                  this.onDraw(scope);
               }
            }
         } catch (Throwable e) {
            ((wa2) scope.f0().r).L(-0.0F, -0.0F, -insetRight, -insetBottom);
            // The insets are undone before rethrowing, since the final L call below is skipped on
            // this path.
            throw e;
         }
      }

      ((wa2) scope.f0().r).L(-0.0F, -0.0F, -insetRight, -insetBottom);
   }

   public abstract long getIntrinsicSize();

   /**
    * coil's AsyncImagePainter members that PainterModifierNode calls: the scope it loads in, start, stop and clear of
    * the load, the intrinsic size and the load state. A painter here loads nothing, so start, stop and clear leave it be.
    */
   public CoroutineScope scope;
   public final LoadStates state = new LoadStates();

   public void start() {
   }

   public void stop() {
   }

   public void clear(Object request) {
   }

   public final long intrinsicSize() {
      return this.getIntrinsicSize();
   }
}
