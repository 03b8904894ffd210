package unnamed;

/** Stands in for Compose foundation's text selection Handle (which handle a selection shows). */
public enum HandleKind {}
