package unnamed;

// Marker roles that small first-commit classes implement (ContextHolder, EmptyMarker) and whose library
// counterparts the tree does not tell (kotlin-reflect declarations, a modifier node's key, a delegate source).

/** The source ContextHolder delegates to. */
interface ContextSource {}

/** A holder of a context delegate (ContextHolder). */
interface ContextProvider {}

/** A node key (EmptyMarker; KeyedNodeElement's key). */
interface NodeKey {}

/** A declaration's receiver parameter (t27.s). */
interface ReceiverParameter {}

/** A reflected annotation's role (AnnotationWrapper). */
interface AnnotationMarker {}

/** A suspend block taking only its continuation (kotlin's Function1 as CoroutineRunner runs it). */
interface SuspendCallable extends od2 {}
