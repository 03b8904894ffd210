/*
 * Starts app-wide background work when the process starts and makes sure two one-time setups
 * happen. First it launches a coroutine in a scope derived from the app scope. That coroutine gets
 * the files directory, a repository, the tile store and a function object that refers to
 * TileManifests' use method. It then registers the activity tracker and starts the incoming-call
 * guard coroutine. Both one-time steps are gated by static flags that stay set for the life of the
 * process.
 */
package com.evmevia.app;

import android.app.Application;

import java.io.File;

import unnamed.ActivityTracker;
import unnamed.AppSyncCoroutine;
import unnamed.CallRepository;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineDispatchTask;
import unnamed.CoroutineUtils;
import unnamed.CoreUtils;
import unnamed.DispatchFunction;
import unnamed.Dispatchers2;
import unnamed.IncomingCallGuard;
import unnamed.InstantProvider;
import unnamed.IoDispatcher;
import unnamed.LazyFactory;
import unnamed.ProgressHolder;
import unnamed.Scopes;
import unnamed.SupabaseAppRepository;
import unnamed.TaskScope;
import unnamed.TileManifests;
import unnamed.TileStore;

public final class EvmeViaApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        CoreUtils.appContext = getApplicationContext();
        // Load the tile manifest from the files directory in the background.
        File dir = getFilesDir();
        SupabaseAppRepository repository = SupabaseAppRepository.KIND_14;
        IoDispatcher io = Dispatchers2.io;
        TaskScope scope = CoroutineUtils.createScope(Scopes.appScope);
        DispatchFunction useManifest = new DispatchFunction(
                        1,
                        TileManifests.INSTANCE,
                        TileManifests.class,
                        "use",
                        "use(Lcom/evmevia/app/feature/map/TileManifest;)V",
                        0,
                        (byte) 29);
        // The tile store is resolved here, on the calling thread, before the coroutine is
        // launched, so the task receives an already-created instance.
        TileStore tileStore = (TileStore) TileManifests.tileStore.getValue();
        CoroutineBuilders.launch(scope, null, null, new CoroutineDispatchTask(dir, unnamed.AppSettings.base("https://tiles.example/tiles/manifest.json"), repository, useManifest, tileStore, null, (byte) 25), 3);
        // Register the activity lifecycle tracker once.
        if (!LazyFactory.initialized) {
            LazyFactory.initialized = true;
            this.registerActivityLifecycleCallbacks(new ActivityTracker());
        }

        // Start the incoming-call guard once.
        IncomingCallGuard incomingCallGuard = IncomingCallGuard.INSTANCE;
        CallRepository repo = CallRepository.INSTANCE;
        InstantProvider instantProvider = new InstantProvider((byte) 17);
        InstantProvider otherInstantProvider = new InstantProvider((byte) 18);
        ProgressHolder progressHolder = new ProgressHolder((byte) 4);
        // The flag is set before the launch, so a second pass through onCreate returns here and
        // never starts a second guard coroutine.
        if (IncomingCallGuard.active) return;
        IncomingCallGuard.active = true;
        if (!LazyFactory.initialized) {
            LazyFactory.initialized = true;
            this.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        CoroutineBuilders.launch(IncomingCallGuard.scope, null, null, new AppSyncCoroutine(instantProvider, this, repo, otherInstantProvider, progressHolder, null, (byte) 3), 3);
    }
}
