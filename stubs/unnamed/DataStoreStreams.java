package unnamed;

import java.io.FileOutputStream;
import java.io.OutputStream;

/** datastore-core's UncloseableOutputStream, which Kotlin code outside DataStore can't name (internal there). */
public final class DataStoreStreams {
    public static OutputStream uncloseable(FileOutputStream stream) {
        return new androidx.datastore.core.UncloseableOutputStream(stream);
    }
}
