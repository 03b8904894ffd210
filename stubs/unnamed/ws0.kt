package unnamed

/** A ComposeUiNode setter ([NodeSetter]) under its shrunk name ws0. */
interface ws0 : Wrapped
