// androidx.core's Person as the code fills it (shrunk field names), handed on as the real Person.
package unnamed;

import androidx.core.app.Person;

public final class CallPerson {
    public CharSequence name;
    public boolean important;

    Person toPerson() { return new Person.Builder().setName(name).setImportant(important).build(); }
}
