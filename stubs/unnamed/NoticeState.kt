package unnamed

/** A MutableState ([MutableState]) under the name NoticeState. */
interface NoticeState : jf4
