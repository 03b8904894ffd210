// SuspendLambda and CancellableContinuationImpl are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import com.evmevia.app.feature.post.SupabasePostRepository.ConvMeta
import com.evmevia.app.feature.post.MemberRow
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.result.PostgrestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.core.content.ContextCompat
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellableContinuationImpl

// Several one-argument suspend lambdas share this class; kind selects the body and target is the captured value.
class SettingsEntry(
    val target: Any?,
    completion: Continuation<Any?>?,
    val kind: Byte,
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    /**
     * Starts false in each fresh instance from create; each body sets it just before its
     * suspending call, so a later resume enters the resumed branch and only unwraps the delivered
     * result instead of running the body again.
     */
    var resumed = false

    /**
     * Builds a new instance with the same target and kind, so every invocation gets its own
     * resumed flag; each cast checks that target has the type the chosen kind expects, and any
     * kind other than 0 to 6 is rebuilt as kind 7.
     */
    public override fun create(
        completion: Continuation<*>,
    ): Continuation<Unit> = when (kind) {
        0.toByte() -> SettingsEntry(
            target as RemoteStore,
            completion as Continuation<Any?>,
            0,
        )
        1.toByte() -> SettingsEntry(
            target as RelayPreference,
            completion as Continuation<Any?>,
            1,
        )
        2.toByte() -> SettingsEntry(
            target as ConsentUploader,
            completion as Continuation<Any?>,
            2,
        )
        3.toByte() -> SettingsEntry(
            target as SettingsSource,
            completion as Continuation<Any?>,
            3,
        )
        4.toByte() -> SettingsEntry(
            target as Function1<Continuation<Any?>, Any?>,
            completion as Continuation<Any?>,
            4,
        )
        5.toByte() -> SettingsEntry(
            target as Context,
            completion as Continuation<Any?>,
            5,
        )
        6.toByte() -> SettingsEntry(
            target as ConvMeta,
            completion as Continuation<Any?>,
            6,
        )
        else -> SettingsEntry(
            target as ContinuationHolder,
            completion as Continuation<Any?>,
            7,
        )
    }

    /**
     * Every kind does the same thing: it builds a fresh instance bound to the caller's
     * continuation p1 and starts it with a successful Unit result, so the first pass runs the body
     * from the top.
     */
    public override fun invoke(p1: Continuation<Any?>): Any? = when (kind) {
        0.toByte() -> (create(
            p1,
        ) as SettingsEntry).invokeSuspend(Result.success(Unit))
        1.toByte() -> (create(
            p1,
        ) as SettingsEntry).invokeSuspend(Result.success(Unit))
        2.toByte() -> (create(
            p1,
        ) as SettingsEntry).invokeSuspend(Result.success(Unit))
        3.toByte() -> (create(
            p1,
        ) as SettingsEntry).invokeSuspend(Result.success(Unit))
        4.toByte() -> (create(
            p1,
        ) as SettingsEntry).invokeSuspend(Result.success(Unit))
        5.toByte() -> (create(
            p1,
        ) as SettingsEntry).invokeSuspend(Result.success(Unit))
        6.toByte() -> (create(
            p1,
        ) as SettingsEntry).invokeSuspend(Result.success(Unit))
        else -> (create(
            p1,
        ) as SettingsEntry).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            // Kind 0 calls load on the repository and discards its value; the lambda yields Unit,
            // or the suspension marker while load is pending.
            0.toByte() -> {
                var value: Any? = Unit
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.getOrThrow()
                    val repository = target as RemoteStore
                    resumed = true
                    if (repository.load(null, this) === COROUTINE_SUSPENDED) {
                        value = COROUTINE_SUSPENDED
                    }
                }
                value
            }
            // Kinds 1, 2 and 4 hand over to one suspending call and return whatever it returns,
            // including the suspension marker; after a resume, the delivered value is returned as
            // is.
            1.toByte() -> {
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                } else {
                    result.getOrThrow()
                    val action = target as RelayPreference
                    resumed = true
                    call { action.isRelayAlways() }
                }
            }
            2.toByte() -> {
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                } else {
                    result.getOrThrow()
                    val uploader = target as ConsentUploader
                    resumed = true
                    call { uploader.hasConsent() }
                }
            }
            3.toByte() -> {
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                        return Unit
                    }
                    Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.getOrThrow()
                    val source = target as SettingsSource
                    resumed = true
                    // Removes only the listed keys, or clears the whole file when keys is null,
                    // then commits synchronously so the outcome is known before going on.
                    val editor = source.sharedPrefs.value.edit()
                    val keys = source.keys
                    if (keys == null) {
                        editor.clear()
                    } else {
                        for (key in keys) {
                            editor.remove(key)
                        }
                    }
                    // After a successful commit the preferences file is deleted once it holds no
                    // entries, and the key set is emptied so the same keys are not removed again;
                    // a failed commit is logged and the lambda yields null.
                    if (editor.commit()) {
                        if (source.sharedPrefs.value.all.isEmpty()) {
                            source.context.deleteSharedPreferences(source.prefsName)
                        }
                        keys?.clear()
                        return Unit
                    }
                    Logger.fail("Unable to delete migrated keys from SharedPreferences.")
                }
                null
            }
            4.toByte() -> {
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                } else {
                    result.getOrThrow()
                    val update = target as Function1<Continuation<Any?>, Any?>
                    resumed = true
                    update.invoke(this)
                }
            }
            5.toByte() -> {
                val context = target as Context
                val value: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val utils = AppUtils.instance
                    // Without location permission the lambda ends with null before resumed is set,
                    // so no request is made; any nonzero check result counts as a refusal.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                        return null
                    }
                    resumed = true
                    // Either yields the location at once or suspends; on resume the delivered
                    // value comes from result, and both paths end in the GeoPoint cast below,
                    // which lets null through.
                    value = utils.requestLocation(context, false, null, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                value as GeoPoint?
            }
            6.toByte() -> {
                val value: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // A conversation with no creator ends with null, as does a missing client,
                    // before any request is sent.
                    val createdBy = (target as ConvMeta).createdBy ?: return null
                    val client = SupabaseClientProvider.client()
                    if (client == null) {
                        Logger2.fail("not_configured")
                        return null
                    }
                    val plugin = SessionCast.postgrestOf(client)
                    // The query selects only id and is_member from profiles, keeps the row whose
                    // id equals the creator, and asks for at most one row.
                    val columns = Columns.raw("id,is_member")
                    resumed = true
                    // resumed is set first, so that if execute suspends, the resumed branch picks
                    // up the QueryResult from result.
                    value = call {
                        plugin.from("profiles").select(columns) {
                            filter { eq("id", createdBy) }
                            limit(1L)
                        }
                    }
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The response body is decoded as a list of MemberRow with the plugin's JSON
                // settings; an empty list gives null, otherwise the first row's isMember, which
                // may itself be null.
                val response = value as PostgrestResult
                val row = response.decodeList<MemberRow>().firstOrNull()
                row?.isMember
            }
            else -> {
                var value: Any? = Unit
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.getOrThrow()
                    // Kind 7 parks the coroutine: it registers a cancellable continuation on the
                    // holder and flags the holder's state as active, then waits until code holding
                    // pendingContinuation resumes it.
                    val holder = target as ContinuationHolder
                    resumed = true
                    // Wrapping the intercepted continuation makes the later resume go through this
                    // coroutine's dispatcher; initCancellability ties the wait to the caller's
                    // job, so cancellation ends it.
                    val continuation = CancellableContinuationImpl(this.intercepted(), 1)
                    continuation.initCancellability()
                    val state = holder.state
                    // active is set and the continuation is stored before getResult, so the holder
                    // can see the wait and resume it.
                    state.active.value = true
                    holder.pendingContinuation = continuation
                    // getResult gives the suspension marker until the continuation is resumed; if
                    // it has already completed, the lambda carries on and yields Unit.
                    if (continuation.getResult() === COROUTINE_SUSPENDED) {
                        value = COROUTINE_SUSPENDED
                    }
                }
                value
            }
        }
    }

    /** Runs one suspending call with this lambda as its continuation (the suspension marker while it waits). */
    private fun call(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)
}

/** The datastore SharedPreferencesMigration's parts that its clean-up (kind 3) reads. */
class SettingsSource(
    val context: Context,
    val prefsName: String,
    val sharedPrefs: Lazy<android.content.SharedPreferences>,
    val keys: MutableSet<String>?,
)

/** What kind 7 parks its continuation on: a state whose active flag it raises, and the waiting continuation. */
interface ContinuationHolder {
    val state: HolderState
    var pendingContinuation: kotlinx.coroutines.CancellableContinuation<Unit>?
}

interface HolderState {
    val active: androidx.compose.runtime.MutableState<Boolean>
}
