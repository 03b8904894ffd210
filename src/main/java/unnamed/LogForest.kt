package unnamed

object LogForest {
    /** The forest's own tree; it may not be planted into itself. */
    val rootTree = Broadcaster()

    val trees = ArrayList<Broadcaster>()

    @Volatile
    var treeArray: Array<Broadcaster> = emptyArray()

    /** Adds the supplied trees to the forest. */
    fun plant(vararg trees: Broadcaster?) {
        // Every tree is checked before any is added, so a bad argument leaves the forest
        // unchanged.
        for (tree in trees) {
            requireNotNull(tree) { "trees contained null" }
            require(tree !== rootTree) { "Cannot plant Timber into itself." }
        }
        synchronized(this.trees) {
            this.trees.addAll(trees.filterNotNull())
            // The array copy is rebuilt under the lock, so readers get a complete snapshot without
            // locking.
            treeArray = this.trees.toTypedArray()
        }
    }
}
