package unnamed

import android.app.Activity
import android.graphics.Rect
import android.webkit.WebView
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

// Library roles AppUtils implements, under the names it gives them, joined to the same roles the
// tree already holds under other names (NearbyHelperParts) or to the served library (ktor).

/** Firebase's ComponentFactory ([ComponentProvider]) as AppUtils implements it: createExecutor is its create. */
interface ComponentCreator : ComponentProvider {
    fun createExecutor(container: ComponentLookup): Any

    override fun create(container: ComponentLookup): Any = createExecutor(container)
}

typealias ExecutorBackedComponent = ExecutorComponent

/** androidx.window's bounds calculator ([WindowBoundsHelper]) as AppUtils implements it. */
interface WindowFrameSource : WindowBoundsHelper {
    fun getVisibleFrame(activity: Activity): Rect

    override fun currentWindowBounds(activity: Activity): Rect = getVisibleFrame(activity)
}

/** androidx.webkit's WebView provider factory, the two members AppUtils answers (both refuse). */
interface WebViewFactoryStub {
    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface

    fun getStatics(): StaticsBoundaryInterface
}

/** kotlin-reflect's storage lock (lock, unlock). */
interface LockHandle {
    fun lock()

    fun unlock()
}

/** A graph walk's neighbours of a node (kotlin-reflect's DFS.Neighbors). */
interface NeighborSource {
    fun getArgumentsIterable(o: Any?): Iterable<*>
}

/** ktor's ContentType and its matcher (accept is its contains). */
typealias MimeType = ContentType

val ContentType.type: String get() = contentType
val ContentType.subtype: String get() = contentSubtype

fun ContentType.matches(pattern: ContentType): Boolean = match(pattern)

object MimeTypes {
    @JvmField val JSON = ContentType.Application.Json
}

interface ContentMatcher : ContentTypeMatcher {
    fun accept(type: MimeType): Boolean

    override fun contains(contentType: ContentType): Boolean = accept(contentType)
}
