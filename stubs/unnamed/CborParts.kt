package unnamed

import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.InputStream

// Play services' CBOR parser (the FIDO library's internal one) as MessageValue.parseFrom calls it.
// Its value classes are not in the tree: each parsed item is a ParsedValue (its header, encoding and
// decoded content). Definite lengths only, no tags, as canonical CBOR has them.

/** A CBOR input that can't be parsed. */
class gt7(message: String) : Exception(message)

/** A value of another kind than the one asked for (MessageValue.cast). */
class kt7(message: String) : Exception(message)

/** The reader parseFrom parses from. */
class mt7(input: InputStream) : java.io.DataInputStream(input)

object bn7 {
    /** Parses one CBOR item from [reader]. */
    @JvmStatic fun c(reader: mt7): MessageValue = CborItemReader(reader).item()
}

private class CborItemReader(private val input: mt7) {
    private val record = ByteArrayOutputStream()

    private fun byte(): Int {
        val b = input.read()
        if (b < 0) throw gt7("Unexpected end of CBOR input")
        record.write(b)
        return b
    }

    private fun bytes(length: Long): ByteArray {
        if (length > Int.MAX_VALUE) throw gt7("CBOR item too long: $length")
        val out = ByteArray(length.toInt())
        try {
            input.readFully(out)
        } catch (e: EOFException) {
            throw gt7("Unexpected end of CBOR input")
        }
        record.write(out)
        return out
    }

    private fun argument(info: Int): Long = when {
        info < 24 -> info.toLong()
        info in 24..27 -> (0 until (1 shl (info - 24))).fold(0L) { value, _ -> (value shl 8) or byte().toLong() }
        else -> throw gt7("Unsupported CBOR length: $info")
    }

    private fun count(info: Int): Int {
        val n = argument(info)
        if (n < 0 || n > Int.MAX_VALUE) throw gt7("CBOR item too long: $n")
        return n.toInt()
    }

    fun item(): ParsedValue {
        val start = record.size()
        val header = byte()
        val info = header and 31
        val content: Any? = when (header ushr 5) {
            0 -> argument(info)
            1 -> -1 - argument(info)
            2 -> bytes(argument(info))
            3 -> String(bytes(argument(info)), Charsets.UTF_8)
            4 -> List(count(info)) { item() }
            5 -> LinkedHashMap<MessageValue, MessageValue>().also { map -> repeat(count(info)) { map[item()] = item() } }
            7 -> when (info) {
                20 -> false
                21 -> true
                22 -> null
                26 -> Float.fromBits(argument(info).toInt())
                27 -> Double.fromBits(argument(info))
                else -> throw gt7("Unsupported CBOR simple value: $info")
            }
            else -> throw gt7("Unsupported CBOR major type: ${header ushr 5}")
        }
        return ParsedValue(header.toByte(), record.toByteArray().copyOfRange(start, record.size()), content)
    }
}
