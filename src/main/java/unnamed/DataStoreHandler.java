/*
 * Serves one of two DataStore callbacks, picked by the kind byte fixed at construction; both read
 * only the store's name from the shared PreferencesStore.
 */
package unnamed;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.util.LinkedHashSet;

public final class DataStoreHandler implements od2 {

    public final byte kind;

    public final PreferencesStore store;

    public DataStoreHandler(PreferencesStore store, byte kind) {
        this.kind = kind;
        this.store = store;
    }

    // Kind 0 handles a corrupted store file, any other kind builds the migrations.
    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        PreferencesStore store = this.store;
        switch (kind) {
            case 0: {
                // Kind 0 requires obj to be a CorruptionException, or this cast throws
                // ClassCastException.
                androidx.datastore.core.CorruptionException exception = (androidx.datastore.core.CorruptionException) obj;
                Log.w(km5.a.b(PreferencesStore.class).q(),
                        "CorruptionException in " + store.name + " DataStore running in process "
                        + Process.myPid(), exception);
                // The exception is only logged, never rethrown, and an empty preferences value
                // takes the place of the unreadable data.
                return androidx.datastore.preferences.core.PreferencesFactory.createEmpty();
            }
            default: {
                // Every kind other than 0 comes here, so obj must then be a Context.
                Context context = (Context) obj;
                String name = store.name;
                LinkedHashSet keys = i56.a;
                ShouldRunMigration shouldRunMigration = new ShouldRunMigration(keys, null);
                db1 migrate = new db1(3, null);
                LinkedHashSet migrationKeys = j56.a;
                return w30.F(new h56(context, name, migrationKeys, shouldRunMigration, migrate));
            }
        }
    }
}
