package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.ExecutorCompat
import androidx.core.util.Consumer
import io.github.jan.supabase.auth.user.UserInfo
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

// The app's own pieces of AppUtils' device location lookup (fetchLastLocation, getCurrentLocation)
// and last-active call, under the names AppUtils calls them by.

/** A last-known fix of one provider: where, when (wall-clock ms), how accurate (m; Float.MAX_VALUE when not known). */
class LocationFix(val latitude: Double, val longitude: Double, val time: Long, val accuracy: Float, val provider: String) {
    /** The fix as a point, when its coordinates are valid. */
    fun point(): GeoPoint? = GeoPoint(latitude, longitude).takeIf { it.isValid() }

    fun ageMs(now: Long): Long = now - time
}

/** The best of several fixes: the most accurate, the newest among equally accurate ones (guess). */
object LocationPicks {
    @JvmStatic
    fun best(fixes: List<LocationFix>, now: Long): LocationFix? =
        fixes.minWithOrNull(compareBy<LocationFix> { it.accuracy }.thenBy { it.ageMs(now) })
}

/** The runtime permission check (ContextCompat's: 0 when granted). */
object PermissionChecks {
    @JvmStatic fun check(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}

/** The main thread's executor (ContextCompat's), and one that posts on a handler (ExecutorCompat's). */
object ContextExecutors {
    @JvmStatic fun mainExecutor(context: Context): Executor = ContextCompat.getMainExecutor(context)
}

class HandlerExecutor(handler: Handler, kind: Int) : Executor by ExecutorCompat.create(handler)

/** One current fix of a provider (LocationManagerCompat.getCurrentLocation), handed to [LocationResumer]. */
object LocationRequests {
    @JvmStatic
    fun currentLocation(manager: LocationManager, provider: String, executor: Executor, consumer: LocationResumer) =
        LocationManagerCompat.getCurrentLocation(manager, provider, null as CancellationSignal?, executor, consumer)
}

/** Resumes a waiting lookup with the delivered fix (null when none came). */
class LocationResumer(private val continuation: Continuation<Location?>) : Consumer<Location?> {
    override fun accept(value: Location?) = continuation.resume(value)
}

/** PostgREST of the app's client (its rpc). */
object DataAccess {
    @JvmStatic fun database(client: SessionHolder): SessionHolder = client
}

/** A signed-in user's id (the key of the last-active time). */
val UserInfo.i: String get() = id

/** One provider's live fix as AppUtils builds it (completion and kind as the code passes them): a [LocationLookup]. */
class ProviderFixTask(manager: LocationManager, context: Context, completion: Continuation<*>?, kind: Int) : LocationLookup(manager, context)

/**
 * The first live fix of the providers: each provider is asked at once, MultiStepSuspendLambda case 4 sending its fix
 * (or null) to one channel; the first fix that comes wins and the other requests are cancelled (null when none gives one).
 */
class FirstFixTask(private val providers: List<String>, private val fix: ProviderFixTask, completion: Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Location? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Location? {
        val fixes = kotlinx.coroutines.channels.Channel<Any?>(providers.size)
        val asks = providers.map { provider ->
            @Suppress("UNCHECKED_CAST")
            val ask = MultiStepSuspendLambda(fix, provider, fixes, Continuation(kotlin.coroutines.EmptyCoroutineContext) {}, 4) as suspend (Any?) -> Any?
            scope.launch { ask(CoroutineScope.of(this)) }
        }
        repeat(providers.size) { (fixes.receive() as Location?)?.let { found -> asks.forEach { it.cancel() }; return found } }
        return null
    }
}

/** Runs a block in its own coroutine scope (coroutineScope). */
object ScopeRunner {
    @JvmStatic suspend fun runScoped(block: suspend kotlinx.coroutines.CoroutineScope.() -> Any?): Any? = kotlinx.coroutines.coroutineScope(block)
}

/** The preset instance the code reaches AppUtils' members through. */
val AppUtils.Companion.instance: AppUtils get() = AppUtils.VALUE_1

/** fetchLastLocation as a caller holding its own continuation calls it (requestLocation). */
fun AppUtils.requestLocation(context: Context, precise: Boolean, onPreview: ((GeoPoint) -> Any?)?, c: Continuation<Any?>): Any? =
    (suspend { fetchLastLocation(context, precise, onPreview) }).startCoroutineUninterceptedOrReturn(c)
