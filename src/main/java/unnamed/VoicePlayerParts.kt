package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** The voice player's int states (seek and play position): a snapshot int state read by get and written by set. */
class ChatStateHolder(value: Int) : iu4, MutableIntState by mutableIntStateOf(value) {
    fun get(): Int = intValue
    fun set(value: Int) { intValue = value }
    fun getCount(): Int = intValue
}

/** Holds the voice player's MediaPlayer while a clip is loaded (AudioPlayerController). */
class ExpressionBuilder {
    @JvmField var player: Any? = null

    constructor()

    /** The same name as a list being built with spread arguments (MapStyle.interpolateZoom): add, addAll, [list]. */
    constructor(capacity: Int)

    @JvmField val list = ArrayList<Any?>()

    fun add(value: Any?) { list.add(value) }

    fun addAll(values: Array<out Any?>) { list.addAll(values) }
}

/** The clip AudioPlayerController has loaded, under the name RecallMessageCoroutine asks for it: the player is keyed by the message. */
fun AudioPlayerController.currentMessageId(): String? = getCurrentUrl()
