package unnamed;

import android.os.Bundle;

/** Stands in for androidx.credentials' Credential: a credential's data bundle and its type. */
public class TypedBundle {
    public final Bundle data;
    public final String type;

    public TypedBundle(Bundle data, String type) {
        this.data = data;
        this.type = type;
    }
}
