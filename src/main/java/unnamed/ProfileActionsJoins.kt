package unnamed

import com.evmevia.app.feature.post.JoinRequest

// The app's names ProfileActionsContent's slots call, written from their callers.

/** A post's pending join requests (kind 2 shows how many wait). */
class JoinRequests(@JvmField val items: List<JoinRequest>)

/** A chip's tap: kind 1 adds [value] to the alert categories in [state] (a DataState) or takes it out; other kinds set [state] to it. */
class GenderOptionLambda(private val value: String, private val state: MutableState, private val kind: Byte) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        if (kind.toInt() == 1) {
            val current = state.value as DataState
            val categories = if (value in current.categories) current.categories - value else current.categories + value
            state.value = DataState.copy(current, false, null, null, 0, categories, 15)
        } else state.value = value
        return kotlin.Unit
    }
}

/** The share card's location choice: kind 7 shows the city, kind 8 hides the place. */
class StateActionLambda(private val state: MutableState, private val kind: Byte) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        state.value = kind.toInt() == 7
        return kotlin.Unit
    }
}
