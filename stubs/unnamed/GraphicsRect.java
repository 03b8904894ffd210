package unnamed;

/** Stands in for Compose's Rect (a rectangle) as the canvas takes it. */
public interface GraphicsRect {}
