package unnamed

// okhttp and ktor pieces under their shrunk names (joins to the real okhttp3 types where they fit).

/** okhttp3.Dns (SystemDns implements it). */
interface im1 : okhttp3.Dns

/** ktor's StringValues as EmptyHeaders implements it (the members it overrides). */
interface HeaderValues {
    fun entries(): Set<*>

    fun getAll(name: String): List<*>?

    fun getCaseInsensitiveName(): Boolean

    fun names(): Set<*>
}

/** kotlin.collections.EmptySet (q). */
object gt1 {
    @JvmField val q: Set<Any?> = emptySet()
}

/** The types okhttp's ExchangeCodec (cx1) names: the body source and sink (okio's), the request, response, its builder, trailers and the carrier. */
interface fb6 : okio.Source

interface a86 : okio.Sink

class zo5(@JvmField val request: okhttp3.Request)

class up5(@JvmField val response: okhttp3.Response)

class tp5 : okhttp3.Response.Builder()

class ra6(@JvmField val headers: okhttp3.Headers)

interface bx1

/** okhttp's RoutePlanner.Plan (ct5): a = isReady, d = connectTcp, g = connectTlsEtc, b = retry, c = handleSuccess, cancel. */
interface ct5 {
    fun a(): Boolean

    fun d(): bt5

    fun g(): bt5

    fun b(): ct5

    fun c(): wg5

    fun cancel()
}

/** okhttp's ConnectResult: the plan, and the failure when it failed (the int is the shrunk defaults mask). */
class bt5(@JvmField val plan: ct5, @JvmField val throwable: Throwable?, defaults: Int)

/** okhttp's RealConnection (what a plan hands back on success). */
interface wg5
