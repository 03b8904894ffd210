package unnamed

import androidx.compose.material.icons.filled.Home

/** Holds shrunk Compose statics under the name ComposeTextStyles: sp = Int.sp (packed), updateChangedFlags; rememberHomeIcon = Icons.Filled.Home. */
object ComposeTextStyles {
    @JvmStatic fun sp(value: Int) = fa2.U(value)
    @JvmStatic fun updateChangedFlags(flags: Int) = fa2.p0(flags)
    @JvmStatic fun changedFlags(flags: Int) = fa2.p0(flags)
    @JvmStatic fun resolveKey(flags: Int) = fa2.p0(flags)
    @JvmStatic fun rememberHomeIcon() = TabIcon(androidx.compose.material.icons.Icons.Filled.Home)
    /** Sends a pending intent (a text link's or a menu's remote action). */
    @JvmStatic fun launch(intent: android.app.PendingIntent) = intent.send()
    /** The post card's follow button and menu (PostCardButtons). */
    @JvmStatic fun followButton(following: Boolean, maxVisible: Int, onClick: ValueProvider, composer: Composer, changed: Int) =
        PostCardButtons.followButton(following, maxVisible, onClick, composer, changed)
    @JvmStatic fun followMenu(following: Boolean, shown: Boolean, onClick: ValueProvider, composer: Composer, changed: Int) =
        PostCardButtons.followMenu(following, shown, onClick, composer, changed)
    @JvmStatic fun fromFlags(flags: Int) = fa2.p0(flags)
    /** Sets a Boolean state (the post menu closing). */
    @JvmStatic fun setFlag(state: androidx.compose.runtime.MutableState<Any?>, value: Boolean) { state.value = value }
    /** The gallery pick's request for a media type ([n5]): its MIME types. */
    @JvmStatic fun pickRequest(type: n5): Array<String> = arrayOf(type.mimeType)

    /** Int.sp (packed) under the name ProfileActionsContent passes a text's size by. */
    @JvmStatic fun themeColor(value: Int) = sp(value)

    /** The context's frame clock as ThrottledCollector emits a frame step to it (withFrameNanos). */
    @JvmStatic fun collector(context: kotlin.coroutines.CoroutineContext) = FrameEmitter(context)
}
