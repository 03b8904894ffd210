package unnamed

/** An MP4 box: where it starts, its size with the header, the header's size and its four-letter type. */
class Mp4Atom(@JvmField val offset: Long, @JvmField val size: Long, @JvmField val headerSize: Int, @JvmField val type: String) {
    fun dataOffset(): Long = offset + headerSize
}

/** What [MediaAtomParser.parseMetadata] finds in an MP4 file. */
data class Metadata(val sampleEntryTypes: Set<String>, val hasLocation: Boolean, val fastStart: Boolean, val atomPaths: List<String>)
