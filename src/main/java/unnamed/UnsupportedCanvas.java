/*
 * Canvas that supports no drawing at all: every GraphicsCanvas operation throws
 * UnsupportedOperationException without reading its arguments. Any code that reaches it fails at
 * its first call. It holds no state, so one shared INSTANCE serves all uses.
 */
package unnamed;

public final class UnsupportedCanvas implements GraphicsCanvas {
    /**
     * Created eagerly at class load. The implicit public constructor still allows other instances,
     * which behave the same.
     */
    public static final UnsupportedCanvas INSTANCE = new UnsupportedCanvas();

    @Override // unnamed.GraphicsCanvas
    public final void drawPath(GraphicsPath path, GraphicsPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void translate(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void rotate(float degrees) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void drawCurve(float x1, float y1, float x2, float y2, float x3, float y3, GraphicsPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void drawRelativeCurve(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3, GraphicsPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void drawLine(float x1, float y1, float x2, float y2, GraphicsPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void saveLayer(GraphicsRect bounds, GraphicsPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void drawRect(float left, float top, float right, float bottom, GraphicsPaint paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws before anything is saved, so a save/restore pair around drawing fails at save and
     * never reaches restore.
     */
    @Override // unnamed.GraphicsCanvas
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void concat(float[] matrix) {
        // The matrix array is neither read nor checked, whatever its length.
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void clipPath(GraphicsPath path) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void drawCircle(float radius, long center, GraphicsPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void clipRect(float left, float top, float right, float bottom, int edgeStyle) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void scale(float centerX, float centerY) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void enableZ() {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void drawImageRect(GraphicsImage image, long offset, long width, long height, GraphicsPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void drawSegment(long imgLo, long imgHi, GraphicsPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void disableZ() {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.GraphicsCanvas
    public final void drawImage(GraphicsImage image, GraphicsPaint paint) {
        // Like every other method here, it never returns normally.
        throw new UnsupportedOperationException();
    }
}
