package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Shrunk kotlin.text and kotlinx.serialization.json statics under the names the code uses.

object TextOps {
    @JvmStatic fun isBlankText(text: CharSequence): Boolean = text.isBlank()
    @JvmStatic fun takeFirst(count: Int, text: String): String = text.take(count)
    /**
     * Kotlin's substringBefore also takes a missingDelimiterValue; this stub always returns the
     * whole text when the delimiter is missing.
     */
    @JvmStatic fun sliceAt(text: String, delimiter: Char): String = text.substringBefore(delimiter)
    /**
     * Kotlin's split also takes ignoreCase and limit; this stub fixes them at false and 0.
     */
    @JvmStatic fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)
    @JvmStatic fun removePrefix(prefix: CharSequence, text: String): String = text.removePrefix(prefix)
    @JvmStatic fun removeSuffix(text: String, suffix: CharSequence): String = text.removeSuffix(suffix)
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
}

object TextChecks {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
    @JvmStatic fun toIntOrNull(radix: Int, text: String): Int? = text.toIntOrNull(radix)
}

object JsonElements {
    @JvmStatic fun asArray(element: JsonElement): JsonArray = element.jsonArray
    @JvmStatic fun asObject(element: JsonElement): JsonObject = element.jsonObject
    @JvmStatic fun asPrimitive(element: JsonElement): JsonPrimitive = element.jsonPrimitive
}
