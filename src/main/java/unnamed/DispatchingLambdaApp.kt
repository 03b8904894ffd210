package unnamed

import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc

import android.content.Context
import com.evmevia.app.feature.interests.InterestDecision
import kotlinx.coroutines.CoroutineScope

// App lambdas that DispatchingLambda's kinds build; nothing in the tree builds those kinds, and the
// tree holds the bodies of none of these, so a run fails loudly instead of guessing.

/** Opens the profile editor (d); a Function0 ([ld2]), as the notification row's click and state factory are. */
interface ProfileEditor : ld2 {
    companion object {
        /** No editor given (the header only keys its follow action on it). */
        @JvmField val DEFAULT: ProfileEditor? = null
    }
}

/** The bottom bar's tabs under the shrunk name hq6 ([Tab]). */
object hq6 {
    @JvmField val Me = Tab.Me
}

/** A back-stack entry showing an interest decision. */
class b34(@JvmField val decision: InterestDecision)

private fun notInTree(name: String): Nothing = throw UnsupportedOperationException("$name: its body is not in the tree")

/** Chat text action (kind 21). */
class b7(val repository: ChatRepository, val text: String, val state: jf4<Any?>, completion: Any?, val kind: Byte) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) = notInTree("b7")
}

/** Seek to a value. */
class du0(val state: s56, val value: Float, completion: Any?) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) = notInTree("du0")
}

/** A settings toggle with a context. */
class tj0(val allowed: Boolean, val context: Context, val state: jf4<Any?>, completion: Any?) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) = notInTree("tj0")
}

/** A settings toggle. */
class j75(val settings: y41, val enabled: Boolean, completion: Any?, val kind: Byte) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) = notInTree("j75")
}

/** After the push permission is granted (kind 5). */
class oo2(val arity: Int, completion: Any?, val kind: Byte) : LaunchBlock() {
    /** UploadCoroutine under its shrunk name; kind 5 (the notification permission granted) records the push notice's consent, failures dropped. */
    override suspend fun run(scope: CoroutineScope) {
        if (kind.toInt() != 5) notInTree("oo2")
        runCatching { PushPermissionReporter.report(NoticeType.PushSystem, "android_prompt", null) }
    }
}

/** Records that the user accepted a notice (rpc `record_consent`, as the video API asks for it). */
object PushPermissionReporter {
    suspend fun report(notice: NoticeType, source: String, locale: String?) {
        SupabaseClientProvider.client()!!.postgrest.rpc("record_consent", kotlinx.serialization.json.buildJsonObject {
            put("p_notice", kotlinx.serialization.json.JsonPrimitive(notice.key))
            put("p_version", kotlinx.serialization.json.JsonPrimitive(notice.version))
            put("p_source", kotlinx.serialization.json.JsonPrimitive(source))
            put("p_locale", kotlinx.serialization.json.JsonPrimitive(locale))
        })
    }
}

/** When a seek job completes (kind 1). */
class ca4(val state: s56, val editor: ProfileEditor, val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = notInTree("ca4")
}
