package unnamed

/**
 * A map tile manifest: its version (major), the base URL of the tiles and the base and regional
 * tile sources (see TileJsonParser).
 */
open class TileManifest(
    @JvmField val version: Int,
    @JvmField val baseUrl: String,
    @JvmField val base: List<TileSource2>,
    @JvmField val regional: List<TileSource2>,
) {
    /** The base sources, as the map style adds them. */
    @JvmField val sources: List<TileSource2> = base

    companion object {
        /** The manifest in [text], or null when it is malformed or invalid. */
        @JvmStatic fun parse(text: String): TileManifest? = TileJsonParser.parse(text)
    }
}

/** A manifest as TileJsonParser builds it (its name and version patterns). */
open class TileJson(version: Int, baseUrl: String, base: List<TileSource2>, regional: List<TileSource2>) :
    TileManifest(version, baseUrl, base, regional) {
    companion object {
        @JvmField val NAME_PATTERN = Regex("[A-Za-z0-9_-]{1,64}")

        /** "major[.minor[.patch]]"; group 1 is the major version. */
        @JvmField val VERSION_PATTERN = MatchPattern("(\\d{1,9})(?:\\.\\d+){0,2}")
    }
}

/** One tile source of a manifest: a named tile set with its bounding box(es) and schema. */
class TileSource2(
    @JvmField val name: String,
    @JvmField val bbox: List<Double>,
    @JvmField val source: TileSource,
    @JvmField val baseUrl: String,
    @JvmField val extra: List<List<Double>>,
) {
    @JvmField val id: String = name

    /** Where the renderer reads the tiles: a PMTiles archive (Protomaps) or a TileJSON (OpenMapTiles). */
    fun getUrl(): String =
        if (source == TileSource.Protomaps) "pmtiles://$baseUrl$name.pmtiles" else "$baseUrl$name/tiles.json"
}

/** The built-in manifest, used until a remote or cached one is accepted. */
class TileStore : TileJson(
    1,
    AppSettings.base("https://tiles.example/tiles/"),
    listOf(TileSource2("basemap", listOf(-180.0, -85.0, 180.0, 85.0), TileSource.Protomaps, AppSettings.base("https://tiles.example/tiles/"), emptyList())),
    emptyList(),
)

/** The manifest in use: [current] (null = the built-in [defaultValue]). */
open class TileJsonHolder {
    companion object {
        @JvmField val INSTANCE = TileJsonHolder()

        @JvmField val defaultValue: Lazy<TileJson> = lazy { TileManifests.tileStore.value }

        @JvmField @Volatile var current: TileManifest? = null
    }
}

/** The app's tile manifests: the built-in store and the one in use. */
object TileManifests : TileJsonHolder() {
    @JvmField val tileStore: Lazy<TileStore> = lazy { TileStore() }

    /** Uses [manifest] for the map; null or the built-in one means the built-in one. */
    fun use(manifest: TileManifest?) {
        current = if (manifest == null || manifest === defaultValue.value) null else manifest
    }
}

/** Receives the manifest that loadTileManifest settles on (null = the built-in one). */
typealias ManifestCallback = Function1<TileManifest?, Any?>

/** Downloads a manifest's text with the fetcher (kind 14). */
class ManifestDownload(
    private val fetcher: TileFetcher,
    private val url: String,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> String {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): String = fetcher.fetch(url)
}
