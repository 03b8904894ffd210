package unnamed

import java.util.regex.Pattern

/** Stands in for kotlin.text.Regex as SensitiveContentFilter builds and reads one: the compiled pattern (with the given Pattern flags). */
class SensitivePattern(regex: String, flags: Int) {
    @JvmField val pattern: Pattern = Pattern.compile(regex, flags)
}

/** kotlin.collections' collectionSizeOrDefault under the name IterableSizes. */
object IterableSizes {
    @JvmStatic fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int = (iterable as? Collection<*>)?.size ?: default
}
