package unnamed

import androidx.compose.ui.Modifier

// The node BindingSourceFactory makes (composelib); the library it comes from is not identified, nothing makes it.

/** Holds the element's source and the handlers registered at its creation. */
class BindingSourceNode : Modifier.Node() {
    lateinit var accountSource: AppealRepository
    private val handlers = ArrayList<HandlerFactory>()

    fun registerHandler(handler: HandlerFactory) {
        handlers.add(handler)
    }
}
