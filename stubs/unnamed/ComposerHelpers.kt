package unnamed

/** Holds Updater's pieces under the name ComposerHelpers: set/update = Updater.set ([x62.T]), updateNode = reconcile ([x62.S]);
 * also androidx.datastore's preferencesDataStore (default arguments: corruption handler, migrations). */
object ComposerHelpers {
    @JvmStatic fun preferencesDataStore(name: String, handler: Any?, migrations: Any?, mask: Int) = PreferenceDataStoreDelegate(name)
    @JvmStatic fun set(setter: Any, composer: Composer, value: Any?) = x62.T(setter, composer, value)
    @JvmStatic fun update(setter: Any, composer: Composer, value: Any?) = x62.T(setter, composer, value)
    @JvmStatic fun updateNode(composer: Composer) = x62.S(composer)

    /** A packed default value (pack of an Int), as Compose's value classes hold it. */
    @JvmStatic fun packValue(value: Int): Long = value.toLong()
    @JvmStatic fun finishGroup(composer: Composer) = x62.S(composer)
    @JvmStatic fun applyPending(composer: Composer) = x62.S(composer)
    @JvmStatic fun markNode(composer: Composer) = x62.S(composer)
    @JvmStatic fun setNodeValue(setter: Any, composer: Composer, value: Any?) = x62.T(setter, composer, value)
    @JvmStatic fun commitNode(composer: Composer) = x62.S(composer)
    /** Compose's packFloats: two floats in one Long, the first in the high bits. */
    @JvmStatic fun packFloats(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)
}
