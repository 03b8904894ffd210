/*
 * Moves the pager one page back or forward and stays put at the first or last page, so
 * scrollToPage never gets an index outside 0 until pageCount.
 */
package unnamed

suspend fun stepBackward(pager: Pager) {
    val target = pager.currentPage - 1
    if (target < 0) return
    pager.scrollToPage(target)
}

suspend fun stepForward(pager: Pager) {
    val target = pager.currentPage + 1
    if (target >= pager.pageCount) return
    pager.scrollToPage(target)
}

suspend fun runOnDefaultContext(pager: Pager) {
    pager.runOn(ChannelSource.Default) {
    }
}
