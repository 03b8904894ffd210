package unnamed;

/** Stands in for Compose's ImageBitmap (an image bitmap) as the canvas takes it. */
public interface GraphicsImage {}
