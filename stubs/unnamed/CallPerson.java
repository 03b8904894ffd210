// Stands in for androidx.core's Person (Android-only library): the fields the code sets.
package unnamed;

import android.app.Person;

public final class CallPerson {
    public CharSequence name;
    public boolean important;

    Person toPerson() { return new Person.Builder().setName(name).setImportant(important).build(); }
}
