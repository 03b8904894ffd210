package unnamed

// The handlers ProfileEditContent's slots build (merged lambda classes whose bodies are not in the
// tree), written from what the slots do with them: each holds the slot's one state.

/** An icon button's click (the notes: "icon buttons that toggle states"): the state's flag flips. */
open class StateToggleAction(@JvmField val state: jf4<Any?>, @JvmField val kind: Byte) : ValueProvider {
    override fun newValue(): Any? {
        state.value = state.value != true
        return Unit
    }
}

/** ProfileActionsContent's share card location choice: kind 7 shows the city, kind 8 hides the place; other kinds toggle. */
class StateActionLambda(state: jf4<Any?>, kind: Byte) : StateToggleAction(state, kind) {
    override fun newValue(): Any? {
        if (kind.toInt() != 7 && kind.toInt() != 8) return super.newValue()
        state.value = kind.toInt() == 7
        return Unit
    }
}
class ProfileLambdaClick(state: jf4<Any?>, kind: Byte) : StateToggleAction(state, kind)
class ProfileLambdaToggle(state: jf4<Any?>, kind: Byte) : StateToggleAction(state, kind)
class ProfileLambdaAction(state: jf4<Any?>, kind: Byte) : StateToggleAction(state, kind)

/** A text field's change (kinds 26, 28): the typed text goes into the state. */
class ProfileTextLambdaInput(private val state: jf4<Any?>, private val kind: Byte) : ValueConsumer {
    override fun invoke(text: Any?): Any? {
        state.value = text
        return Unit
    }
}

/**
 * A gender option's tap: its stored value ("男", "女" or "") goes into the state; ProfileActionsContent's
 * alert chip (kind 1) adds the category to the alert categories in the state (a DataState) or takes it out.
 */
class GenderOptionLambda(private val gender: String, private val state: jf4<Any?>, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? {
        if (kind.toInt() == 1) {
            val current = state.value as DataState
            val categories = if (gender in current.categories) current.categories - gender else current.categories + gender
            state.value = DataState.copy(current, false, null, null, 0, categories, 15)
        } else state.value = gender
        return Unit
    }
}

/** The scroll container's semantics (kind 14; it captures nothing and its body is not in the tree): it sets no property. */
class ProfileLambdaSemantics(private val kind: Byte) : ValueConsumer {
    override fun invoke(receiver: Any?): Any? = Unit
}
