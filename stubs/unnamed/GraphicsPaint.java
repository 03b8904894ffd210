package unnamed;

/** Stands in for Compose's Paint (a paint) as the canvas takes it. */
public interface GraphicsPaint {}
