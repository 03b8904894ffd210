package unnamed;

/** Stands in for a defaults holder that the code reads and does not use further. */
public final class DefaultConfig {}
