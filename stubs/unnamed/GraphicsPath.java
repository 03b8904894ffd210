package unnamed;

/** Stands in for Compose's Path (a path) as the canvas takes it. */
public interface GraphicsPath {}
