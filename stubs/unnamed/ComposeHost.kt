package unnamed

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image

/**
 * Stands in for androidx.activity.compose's setContent (also wr0.a): composes an activity's content in an
 * ImageComposeScene the size of its window, with LocalContext, LocalResources, LocalConfiguration and
 * LocalLifecycleOwner provided from the activity, and keeps it where a launcher or a test reaches it
 * ([current]): it renders to PNG, reads the screen's texts, clicks and types through Compose semantics.
 */
class ComposeHost private constructor(val activity: Activity) {
    private val metrics = activity.resources.displayMetrics
    /**
     * Effects run at once on the thread that resumes them (as with Dispatchers.Unconfined), except while a frame
     * of any host runs on another thread: then they wait, and whoever holds the frame runs them when it ends.
     * The lock and queue are shared by all hosts, as Compose's snapshot observers are global.
     */
    private val frameLock get() = Companion.frameLock
    private val waiting get() = Companion.waiting
    private val effects = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) { waiting.add(block); runWaiting() }
    }
    // Making a scene starts Compose's global snapshot manager, so it holds the frame lock as a frame does.
    private val scene = frameLock.withLock { ImageComposeScene(metrics.widthPixels, metrics.heightPixels,
        Density(metrics.density, activity.resources.configuration.fontScale), effects) }

    private fun runWaiting() {
        while (waiting.isNotEmpty() && frameLock.tryLock()) {
            try { while (true) (waiting.poll() ?: break).run() } finally { frameLock.unlock() }
        }
    }
    private var clock = 0L

    fun setContent(content: Any) {
        val composable = WrappingLambda.content(content)
        // The first composition runs Compose's dispatcher here, so it holds the frame lock as a frame does.
        frameLock.withLock { scene.setContent {
            CompositionLocalProvider(LocalContext provides activity, LocalResources provides activity.resources,
                LocalConfiguration provides activity.resources.configuration) {
                val owner = activity as? LifecycleOwner
                if (owner == null) composable() else CompositionLocalProvider(LocalLifecycleOwner provides owner, composable)
            }
        } }
        runWaiting()
    }

    /** Runs frames (recomposition, layout, drawing) until nothing is left to do; answers the last image. */
    fun render(): Image {
        var image: Image? = null
        var frames = 0
        var lost = 0
        frameLock.withLock {
            do {
                Snapshot.sendApplyNotifications()
                clock += 1_000_000_000L
                image = try {
                    scene.render(clock)
                } catch (e: IllegalArgumentException) {
                    // Compose's RectManager at times loses a node it places ("LayoutNode n not found in RectList",
                    // a Compose fault also seen in apps); the next frame lays the screen out again.
                    if ("RectList" !in e.message.orEmpty() || ++lost > 3) throw e
                    null
                }
            } while ((image == null || scene.hasInvalidations()) && ++frames < 20)
        }
        runWaiting()
        return image ?: render()
    }

    fun renderPng(file: File): File {
        file.parentFile?.mkdirs()
        file.writeBytes(render().encodeToData(EncodedImageFormat.PNG)!!.bytes)
        return file
    }

    /** The texts on screen (texts, field contents and content descriptions), in semantics order. */
    fun texts(): List<String> {
        render()
        return nodes(true).flatMap { labels(it) }.distinct()
    }

    /** The test tags on screen, in semantics order. */
    fun tags(): List<String> {
        render()
        return nodes(false).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.distinct()
    }

    /** Clicks the node showing [label] (a text, content description or test tag) through its OnClick action; a disabled one does nothing, as for a user. */
    fun click(label: String) {
        val target = generateSequence(find(label)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick)?.action != null }
        if (SemanticsProperties.Disabled !in target.config) target.config[SemanticsActions.OnClick].action!!()
        render()
    }

    /** Whether the node showing [label] (or the clickable it lies in) takes taps. */
    fun enabled(label: String): Boolean {
        render()
        return SemanticsProperties.Disabled !in generateSequence(find(label)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick)?.action != null }.config
    }

    /** Replaces the text of the field found by [label] with [text] through its SetText action. */
    fun type(label: String, text: String) = setText(generateSequence(find(label)) { it.parent }, text)

    /** Replaces the text of the first text field on screen with [text] through its SetText action. */
    fun type(text: String) = setText(nodes(false).asSequence().also { render() }, text)

    /** Long-presses the node showing [label] through its OnLongClick action. */
    fun longClick(label: String) {
        generateSequence(find(label)) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnLongClick)?.action }()
        render()
    }

    /** Swipes the node showing [label] sideways by [dx] pixels: a touch pressed at its centre, moved in steps, released. */
    fun swipe(label: String, dx: Float) {
        val start = find(label).boundsInRoot.center
        var time = 0L
        frameLock.withLock {
            scene.sendPointerEvent(PointerEventType.Press, start, timeMillis = time, type = PointerType.Touch)
            for (step in 1..10) {
                time += 16
                scene.sendPointerEvent(PointerEventType.Move, start + Offset(dx * step / 10, 0f), timeMillis = time, type = PointerType.Touch)
            }
            scene.sendPointerEvent(PointerEventType.Release, start + Offset(dx, 0f), timeMillis = time + 16, type = PointerType.Touch)
        }
        render()
    }

    /** Scrolls the list found by [label] to its item [index] through its ScrollToIndex action. */
    fun scrollTo(label: String, index: Int) {
        generateSequence(find(label)) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action }(index)
        render()
    }

    /** Where the node showing [label] lies on screen, in pixels. */
    fun bounds(label: String) = find(label).boundsInRoot

    private fun setText(nodes: Sequence<SemanticsNode>, text: String) {
        nodes.firstNotNullOf { it.config.getOrNull(SemanticsActions.SetText)?.action }(AnnotatedString(text))
        render()
    }

    /** The node showing [label]; work still running (a load, a save) gets up to fifteen seconds (a loaded machine is slow) to bring it on screen. */
    private fun find(label: String): SemanticsNode {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            render()
            (nodes(true) + nodes(false)).firstOrNull { label in labels(it) || it.config.getOrNull(SemanticsProperties.TestTag) == label }
                ?.let { return it }
            if (System.currentTimeMillis() > end) throw NoSuchElementException("no node shows \"$label\"; texts: ${texts()}")
            Thread.sleep(50)
        }
    }

    private fun nodes(merged: Boolean): List<SemanticsNode> = scene.semanticsOwners.flatMap { owner ->
        generateSequence(listOf(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten()
    }

    private fun labels(node: SemanticsNode): List<String> = with(node.config) {
        getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(getOrNull(SemanticsProperties.EditableText)?.text) +
            getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    companion object {
        private val hosts = WeakHashMap<Activity, ComposeHost>()
        private val frameLock = ReentrantLock()
        private val waiting = ConcurrentLinkedQueue<Runnable>()

        /** Sets [content] (a composable lambda: [ks0] or a real one) as the activity's content. */
        @JvmStatic
        fun setContent(activity: Activity, content: Any) = hosts.getOrPut(activity) { ComposeHost(activity) }.setContent(content)

        /** The host of [activity]'s content, if it has set one. */
        @JvmStatic
        fun current(activity: Activity): ComposeHost? = hosts[activity]

        @JvmStatic
        fun dispose(activity: Activity) { hosts.remove(activity)?.scene?.close() }

        /** The app's theme around its root screen (SwitchLambda; guess: MaterialTheme, the app's colours are not in the tree). */
        @JvmStatic
        fun show(content: Any, composer: Composer, changed: Int) = composer.compose { MaterialTheme(content = WrappingLambda.content(content)) }
    }
}
