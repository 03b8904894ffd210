package unnamed

/** The modifier ([Modifier]) under the name Modifier3. */
interface Modifier3 : UiModifier
