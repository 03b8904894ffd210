package unnamed;

/** Stands in for Compose's Canvas under the code's name: the drawing operations (EmptyCanvas refuses each of them). */
public interface GraphicsCanvas {
    void drawPath(GraphicsPath path, GraphicsPaint paint);
    void translate(float dx, float dy);
    void rotate(float degrees);
    void drawCurve(float x1, float y1, float x2, float y2, float x3, float y3, GraphicsPaint paint);
    void drawRelativeCurve(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3, GraphicsPaint paint);
    void drawLine(float x1, float y1, float x2, float y2, GraphicsPaint paint);
    void saveLayer(GraphicsRect bounds, GraphicsPaint paint);
    void drawRect(float left, float top, float right, float bottom, GraphicsPaint paint);
    void save();
    void restore();
    void concat(float[] matrix);
    void clipPath(GraphicsPath path);
    /**
     * Takes the radius before the center, which is a long here, unlike Compose's Canvas, which
     * takes the center first.
     */
    void drawCircle(float radius, long center, GraphicsPaint paint);
    void clipRect(float left, float top, float right, float bottom, int edgeStyle);
    void scale(float centerX, float centerY);
    void enableZ();
    void drawImageRect(GraphicsImage image, long offset, long width, long height, GraphicsPaint paint);
    void drawSegment(long imgLo, long imgHi, GraphicsPaint paint);
    void disableZ();
    void drawImage(GraphicsImage image, GraphicsPaint paint);
}
