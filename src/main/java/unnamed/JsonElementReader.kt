/*
 * Peeks the next lexer token without consuming it, hands off to the matching JsonInput reader, and
 * fails through the lexer on any other token.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

class JsonElementReader(private val json: JsonInput) {

    suspend fun read(reader: ReaderState): JsonElement =
        when (json.lexer.peekToken().toInt()) {
            1 -> json.readValue(true)
            0 -> json.readValue(false)
            6 -> json.readObject(reader)
            8 -> json.readArray()
            else -> json.lexer.fail("Can't begin reading element, unexpected token")
        }
}
