package unnamed

/** The kinds of backend failure the app tells apart (see ErrorMapper). */
sealed class ApiError {
    companion object
}

/** The account is muted in [context] (post, comment, dm, interest) for [reason]. */
class ReasonedError(@JvmField val reason: String?, @JvmField val context: String) : ApiError()

/** The daily post limit: [used] of [limit]. */
class Quota(@JvmField val limit: Int, @JvmField val used: Int) : ApiError()

/** The hourly post limit; retry after [minutes]. */
class RetryAfter(@JvmField val minutes: Int) : ApiError()

object RateLimited : ApiError()

object LocationRestricted : ApiError()

class ContentBlocked(@JvmField val details: String?) : ApiError()

object TooManyImages : ApiError()

object DmImageNeedsReply : ApiError()

object AccountBanned : ApiError()

object SchemaMismatch : ApiError()

class Conflict(@JvmField val message: String) : ApiError()

object Forbidden : ApiError()

object Unauthorized : ApiError()

object NotFound : ApiError()

class GenericApiError(@JvmField val code: String?, @JvmField val message: String) : ApiError()
