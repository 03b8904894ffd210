package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape

// Compose pieces the settings rows and interest cards (SettingsComposable) call under their shrunk names.

/** Arrangement.spacedBy(space, rtlMirror, alignment lambda) under the name KeyArgs. */
open class KeyArgs(space: Float, rtlMirror: Boolean, alignment: Any?) : ml(space, rtlMirror, alignment)

/** An alignment ([Alignment]) or a row or column scope (a content lambda's receiver) under the name ComposeKeyRef. */
interface ComposeKeyRef : Wrapped

/** The receivers of the settings' composable lambdas (a lazy list's, a content's, a section's scope). */
interface ListScope {
    companion object {
        /** LazyListScope.item(content) (ActionFunction kinds 9/10). */
        @JvmStatic fun item(scope: LazyItems, content: Any?) = scope.item(content)
    }
}
interface ContentScope
interface SectionScope

/** A receiver that is each of them (the settings screen hands it in). */
object SettingsScopes : ListScope, ContentScope, SectionScope

/** A state (a [jf4]) as the settings' lambdas hold it: the interest tags, a waiting flag or the language picker's. */
interface ContrastBoostComposable : jf4<Any?>
