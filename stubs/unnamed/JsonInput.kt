@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.AbstractJsonLexer
import kotlinx.serialization.json.internal.JsonTreeReader

/** kotlinx.serialization's JsonTreeReader.readObject scope (a DeepRecursiveScope). */
typealias ReaderState = DeepRecursiveScope<Unit, JsonElement>

/**
 * kotlinx.serialization's JsonTreeReader as JsonElementReader dispatches on it: its lexer, and the
 * element at the lexer (a value, an object or an array), each read by kotlinx's own reader.
 */
class JsonInput(configuration: JsonConfiguration, lexer: AbstractJsonLexer) {
    @JvmField val lexer = JsonLexerRef(lexer)
    private val reader = JsonTreeReader(configuration, lexer)

    fun readValue(isString: Boolean): JsonElement = reader.read()
    fun readObject(state: ReaderState): JsonElement = reader.read()
    fun readArray(): JsonElement = reader.read()
}

/** kotlinx.serialization's AbstractJsonLexer: the next token's kind and a parse failure. */
class JsonLexerRef(private val lexer: AbstractJsonLexer) {
    fun peekToken(): Byte = lexer.peekNextToken()
    fun fail(message: String): Nothing = lexer.fail(message)
}
