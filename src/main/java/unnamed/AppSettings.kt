package unnamed

import java.net.URI

/**
 * The app's settings, read in this one place. The addresses and key written in the code are the
 * defaults; a system property `evmevia.<name>` or an environment variable `EVMEVIA_<NAME>` (dots and
 * dashes as underscores) overrides one, e.g. `evmevia.backend.url` / `EVMEVIA_BACKEND_URL`.
 */
object AppSettings {
    @JvmStatic
    fun value(name: String, default: String): String =
        System.getProperty("evmevia.$name")
            ?: System.getenv("EVMEVIA_" + name.uppercase().replace('.', '_').replace('-', '_'))
            ?: default

    /** The Supabase URL. */
    @JvmStatic
    fun backendUrl(): String = value("backend.url", "https://backend.example")

    /** The Supabase (publishable) key. */
    @JvmStatic
    fun backendKey(): String = value("backend.key", "YOUR_SUPABASE_PUBLISHABLE_KEY")

    /**
     * A plain-HTTP address named in the code, such as `https://call-relay.example` or
     * `https://upload.example/upload`. The setting `<first label of its host>.url` (`call-relay.url`,
     * `upload.url`, `tiles.url`, ...) replaces its scheme and host; the path stays.
     */
    @JvmStatic
    fun base(url: String): String {
        val uri = URI(url)
        val over = value(uri.host.substringBefore('.') + ".url", "")
        return if (over.isEmpty()) url else over.trimEnd('/') + uri.rawPath.orEmpty()
    }
}
