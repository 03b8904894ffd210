package unnamed

import io.github.jan.supabase.exceptions.HttpRequestException
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.postgrest.exception.PostgrestRestException
import java.io.IOException

/** How a backend call failed, as the repositories tell failures apart. */
sealed class BackendError {
    companion object {
        /** PostgREST "no such function/table/column" codes: the feature is not on this server. */
        private val MISSING = setOf("PGRST202", "PGRST205", "42703", "42883", "42P01")

        @JvmStatic
        fun from(e: Throwable): BackendError = when {
            e is PostgrestRestException && (e.code in MISSING) -> UnavailableError
            e is RestException && e.statusCode == 404 -> NotFoundError
            e is RestException -> ServerError((e as? PostgrestRestException)?.details ?: e.description ?: e.error)
            e is HttpRequestException || e is IOException || e.cause is IOException -> UnavailableError
            else -> ServerError(e.message ?: "error")
        }

        /** The coarse kind repositories branch on (ErrorKind.classify): Transient, Unavailable or Server. */
        @JvmStatic
        fun kindOf(e: Throwable): ErrorKind = when (from(e)) {
            NotFoundError -> ErrorKind.Unavailable
            UnavailableError -> if (e is PostgrestRestException) ErrorKind.Unavailable else ErrorKind.Transient
            is ServerError -> ErrorKind.Server
        }
    }
}

object NotFoundError : BackendError()

/** The server or the feature can't be reached right now. */
object UnavailableError : BackendError()

class ServerError(val detail: String) : BackendError()
