/*
 * TypedBundle whose type string must not be empty. The checks run after the superclass constructor
 * has already received both arguments.
 */
package unnamed;

import android.os.Bundle;

public class TypedBundleKey extends TypedBundle {
    public TypedBundleKey(Bundle bundle, String str) {
        super(bundle, str);
        bundle.getClass();
        // A null string throws NullPointerException here; an empty one goes to Logger2.fail.
        if (str.length() <= 0) {
            Logger2.fail("type should not be empty");
            throw null;
        }
    }
}
