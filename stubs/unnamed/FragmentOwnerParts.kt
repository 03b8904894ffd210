package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryController

// androidx.fragment's view lifecycle owner parts under the names FragmentLifecycleOwner uses (posts): its roles as the
// code declares them, each handing on to desktop Compose's real lifecycle, savedstate and viewmodel classes.
// androidx.fragment itself needs androidx.activity, which can't run here (see README, "Served Android libraries").

/** androidx.fragment's Fragment as its view lifecycle owner reads it: its context and arguments. */
open class Fragment(private val hostContext: Context?, private val args: Bundle? = null) {
    fun requireContext(): Context = hostContext ?: throw IllegalStateException("Fragment $this not attached to a context.")
    fun getArguments(): Bundle? = args
}

/** androidx.lifecycle's ViewModelStore. */
open class ViewModelStore : androidx.lifecycle.ViewModelStore()

/** androidx.lifecycle's ViewModelStoreOwner. */
interface ViewModelStoreOwner : androidx.lifecycle.ViewModelStoreOwner

/** The owner's default creation extras (HasDefaultViewModelProviderFactory's). */
interface HasDefaultViewModelProviderFactory {
    fun getDefaultViewModelCreationExtras(): CreationExtras
}

/** The owner's lifecycle and saved-state registry (savedstate's SavedStateRegistryOwner). */
interface SavedStateRegistryOwner {
    fun getLifecycle(): Lifecycle
    fun getSavedStateRegistry(): SavedStateRegistry
}

/** A real LifecycleRegistry ([real]) for [owner], an owner under the code's role rather than a LifecycleOwner. */
class LifecycleRegistry(@JvmField val owner: Any, enforceMainThread: Boolean) : Lifecycle {
    private val view = object : LifecycleOwner {
        override val lifecycle: androidx.lifecycle.Lifecycle get() = real
    }
    @JvmField val real: androidx.lifecycle.LifecycleRegistry =
        if (enforceMainThread) androidx.lifecycle.LifecycleRegistry(view) else androidx.lifecycle.LifecycleRegistry.createUnsafe(view)

    fun handleLifecycleEvent(event: LifecycleEvent) =
        real.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.entries[event.ordinal])
}

/** A real SavedStateRegistry ([real]). */
class SavedStateRegistry(@JvmField val real: androidx.savedstate.SavedStateRegistry)

/**
 * savedstate's registry implementation for [owner]: a real SavedStateRegistryController over the owner's registry.
 * [onAttach] (NodeCallback kind 25) is savedstate's attach step, which the real controller's `performAttach` runs itself.
 */
class SavedStateBuilder(owner: SavedStateRegistryOwner, @JvmField val onAttach: NodeCallback) {
    private val view = object : androidx.savedstate.SavedStateRegistryOwner {
        override val lifecycle: androidx.lifecycle.Lifecycle get() = (owner.getLifecycle() as LifecycleRegistry).real
        override val savedStateRegistry: androidx.savedstate.SavedStateRegistry get() = controller.savedStateRegistry
    }
    @JvmField val controller: SavedStateRegistryController = SavedStateRegistryController.create(view)

    fun attach() = controller.performAttach()
}

/** SavedStateRegistryController: the registry of its builder. */
class SavedStateController(builder: SavedStateBuilder) {
    @JvmField val savedStateRegistry = SavedStateRegistry(builder.controller.savedStateRegistry)
}

/** The application creation-extras key (ViewModelProvider.AndroidViewModelFactory's, Android only). */
object ViewModelKeys {
    @JvmField val APPLICATION_KEY = object : androidx.lifecycle.viewmodel.CreationExtras.Key<Application> {}
}
