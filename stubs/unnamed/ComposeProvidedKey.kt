package unnamed

/** A ComposeUiNode setter ([NodeSetter]) under the name ComposeProvidedKey. */
interface ComposeProvidedKey : Wrapped
