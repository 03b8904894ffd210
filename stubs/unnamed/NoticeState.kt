package unnamed

/** A read-only State (see [MutableState]) under the name NoticeState. */
interface NoticeState : StateValue
