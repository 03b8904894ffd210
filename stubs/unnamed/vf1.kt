package unnamed

/** A density ([Density]) under its shrunk name vf1. */
interface vf1 : androidx.compose.ui.unit.Density, Wrapped
