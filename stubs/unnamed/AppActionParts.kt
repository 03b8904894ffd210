// Stand-ins for the library names AppActionContinuation's kinds call under shrunk names: kotlin's
// string and stream statics, kotlinx-datetime's clock, kotlinx.serialization's JsonObjectBuilder.put,
// and, for the kinds whose owners nothing in the tree builds (supabase-kt's auth events and session
// registrar, DataStore's mutable preferences, a pair of collectors), the members those kinds call.
package unnamed

import java.io.Reader
import kotlinx.serialization.json.JsonPrimitive

/** kotlinx-datetime's Clock.System, with now() under the name current(). */
class Clock private constructor() {
    object System {
        @JvmStatic fun current(): kotlinx.datetime.Instant = kotlinx.datetime.Clock.System.now()
    }
}

/** kotlin.jvm.internal.Intrinsics.areEqual ([Equality]'s) under another name. */
object TypeIntrinsics {
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = Equality.areEqual(first, second)
}

/** kotlin.text's StringsKt statics as the code calls them (take with the count first). */
object StringsKt {
    @JvmStatic fun take(count: Int, text: String): String = text.take(count)
    @JvmStatic fun trim(text: String): CharSequence = text.trim()
    @JvmStatic fun contains(text: String, other: String, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}

/** kotlin.io's Reader.readText ([StreamUtils]') under another name. */
object ByteStreamsKt {
    @JvmStatic fun readText(reader: Reader): String = StreamUtils.readText(reader)
}

/** kotlinx.serialization's JsonObjectBuilder.put(key, String). */
object EntityDeserializerKt {
    @JvmStatic fun putJsonElement(builder: JsonObjectBuilder, key: String, value: String?) = builder.put(key, JsonPrimitive(value))
}

/** supabase-kt's auth: a session event, and the expired and update events made of it. */
interface SessionEvent
class SessionExpiredEvent(@JvmField val event: SessionEvent)
class SessionUpdate(@JvmField val event: SessionEvent)

/** supabase-kt's session registrar and the binding of a session store to a scope that it registers. */
interface SessionRegistrar {
    fun register(binding: SessionBinding)
}
class SessionBinding(@JvmField val store: Any?, @JvmField val scope: kotlinx.coroutines.CoroutineScope)

/** DataStore's MutablePreferences as kind 3 writes a Long into it. */
interface ProfileMap {
    fun put(key: ProfileKey, value: Long)
}

/** Kind 4's flow source and target, and the collector it launches on both (its body is not in the tree). */
interface ActionSource
interface ActionTarget
class ActionCollector(source: ActionSource, target: ActionTarget, completion: Continuation<Any?>?, kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = throw UnsupportedOperationException("the collector's body is not in the tree")
}
