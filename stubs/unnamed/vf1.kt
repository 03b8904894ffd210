package unnamed

/** A density ([PixelDensity]) under its shrunk name vf1. */
interface vf1 : Density, Wrapped
