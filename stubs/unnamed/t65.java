package unnamed;

/** Compose's PressInteraction.Press. */
public final class t65 {}
