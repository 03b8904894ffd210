package unnamed

/** How a call request ended, from the relay's error code (CallErrorParser). */
enum class CallOutcome {
    CallerIneligible, RateLimited, NotMutual, Unavailable, Busy, Self, Unauthorized, MemberRequired, Failed;

    companion object
}

/** Why a relay request failed. */
enum class ApiErrorKind { Unauthorized }

class ApiException(@JvmField val kind: ApiErrorKind, @JvmField val code: Int) : Exception("$kind ($code)")

/** An ICE server handed to WebRTC. */
data class IceServerConfig(val username: String?, val credential: String?, val urls: List<String>)
