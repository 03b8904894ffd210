package unnamed

import kotlinx.coroutines.launch

/** Holds Modifier.clickable ([ClickModifiers]) under the name CoroutinesAndUi. */
object CoroutinesAndUi {
    @JvmStatic fun clickable(modifier: androidx.compose.ui.Modifier?, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int) =
        ClickModifiers.clickable(modifier, enabled, label, role, onClick, mask)
    /** rememberCompositionContext: the parent composition context (not composed into here). */
    @JvmStatic fun rememberCompositionContext(composer: Composer): Any? = composer.rememberedValue()
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launchTask(scope: Any?, context: Any?, start: Any?, block: Any?, mask: Int): kotlinx.coroutines.Job =
        (unwrap(scope) as kotlinx.coroutines.CoroutineScope).launch(block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
