/*
 * Starts a text input session for an attached node, and does nothing more when the node is
 * unattached or sessionLocal is already found in its slot table.
 */
package unnamed

val sessionLocal = LocalKey(DefaultFactory(9), 1)

suspend fun establishTextInputSession(value: TextInputNode, block: SuspendActionCallback) {
    if (!value.node.isAttached) {
        Logger2.error("establishTextInputSession called from an unattached node")
        return
    }
    val sessionOf = ComposeWidgets.sessionOf(value)

    val slotTable = ComposeWidgets.nodeOf(value).slotTable as ComposeSlotTable
    if (ComposeActionRef.find(slotTable, sessionLocal) != null) {
        Preconditions.fail()
        return
    }
    startInput(sessionOf, block)
}

/**
 * Casts the owner to PlatformInputOwner, so any other owner type throws ClassCastException.
 */
suspend fun startInput(owner: TextInputOwner, block: suspend (Any?) -> Any?) {
    (owner as PlatformInputOwner).startInputSession(block)
}
