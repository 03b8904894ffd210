/*
 * Gives a fragment a lifecycle, saved-state registry and ViewModel store, creating the lifecycle
 * and saved-state parts lazily. The lifecycle, saved-state and ViewModel store getters all call
 * ensureInitialized first. The first such call builds the lifecycle registry and saved-state
 * controller, attaches saved state, then runs onCreated. Later calls find the registry non-null
 * and do nothing. getDefaultViewModelCreationExtras builds creation extras from the fragment, this
 * owner, the fragment arguments and, when found, the Application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;

public final class FragmentLifecycleOwner implements HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, ViewModelStoreOwner {
    public final Fragment fragment;
    public final ClearRunnable onCreated;
    public final ViewModelStore viewModelStore;
    /**
     * Null until ensureInitialized runs; handleLifecycleEvent reads it directly.
     */
    public LifecycleRegistry lifecycleRegistry = null;
    public SavedStateController savedStateController = null;

    public FragmentLifecycleOwner(Fragment fragment, ViewModelStore viewModelStore, ClearRunnable onCreated) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
        this.onCreated = onCreated;
    }

    /**
     * Does not initialize by itself, so one of the getters or ensureInitialized must have run
     * first.
     */
    public final void handleLifecycleEvent(LifecycleEvent event) {
        this.lifecycleRegistry.handleLifecycleEvent(event);
    }

    public final void ensureInitialized() {
        // The null check makes this idempotent, so onCreated runs at most once per owner.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this, true);
            SavedStateBuilder savedStateBuilder = new SavedStateBuilder(this, new NodeCallback(this, (byte) 25));
            this.savedStateController = new SavedStateController(savedStateBuilder);
            // Saved state is attached before onCreated runs, so the callback already sees a usable
            // registry.
            savedStateBuilder.attach();
            this.onCreated.run();
        }
    }

    @Override
    public final CreationExtras getDefaultViewModelCreationExtras() {
        Application application;
        Fragment fragment = this.fragment;
        Context applicationContext = fragment.requireContext().getApplicationContext();
        // Unwraps ContextWrapper layers until it reaches an Application or a context that is not a
        // wrapper. For example, a plain Application context matches in the first pass, while a
        // non-wrapper context gives null.
        while (true) {
            if (!(applicationContext instanceof ContextWrapper)) {
                application = null;
                break;
            }
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
                break;
            }
            applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
        }
        CopiedMap mutableCreationExtras = new CopiedMap(0);
        Map map = mutableCreationExtras.map;
        if (application != null) {
            // The application key is added only when an Application was found.
            map.put(ViewModelKeys.APPLICATION_KEY, application);
        }
        map.put(AuthClientFactory.FRAGMENT_KEY, fragment);
        map.put(AuthClientFactory.OWNER_KEY, this);
        // Arguments are added only when the fragment has them.
        if (fragment.getArguments() != null) {
            map.put(AuthClientFactory.ARGS_KEY, fragment.getArguments());
        }
        return mutableCreationExtras;
    }

    @Override
    public final Lifecycle getLifecycle() {
        ensureInitialized();
        return this.lifecycleRegistry;
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return this.savedStateController.savedStateRegistry;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        ensureInitialized();
        return this.viewModelStore;
    }
}
