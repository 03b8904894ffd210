package unnamed

/** How a call request ended, from the relay's error code (CallErrorParser). */
enum class CallOutcome {
    CallerIneligible, RateLimited, NotMutual, Unavailable, Busy, Self, Unauthorized, MemberRequired, Failed;

    companion object
}

/** Why a relay request failed. */
enum class ApiErrorKind { Unauthorized }

/** A failed API request: the relay's [kind], or the video API's HTTP [code] with the start of the error body. */
class ApiException(@JvmField val kind: ApiErrorKind?, @JvmField val code: Int, message: String = "$kind ($code)") : Exception(message) {
    constructor(code: Int, message: String) : this(null, code, message)
    val detail: String get() = message.orEmpty()
}

/** An ICE server handed to WebRTC. */
data class IceServerConfig(val username: String?, val credential: String?, val urls: List<String>)

/** A failed relay request: its [outcome] and HTTP [code] (0 when the request itself failed). */
class CallException(@JvmField val outcome: CallOutcome, @JvmField val code: Int) : Exception("$outcome ($code)")
