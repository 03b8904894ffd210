package unnamed

/** The LayoutNode factory ([NodeFactory]) under its shrunk name ui3. */
interface ui3 : Wrapped
