/*
 * Interface extending DeclarationBase with accessors for parameters, a receiver parameter, a
 * collection and a boolean.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface t27 extends DeclarationBase {
    jf3 d();

    Collection e();

    List getParameters();

    ReceiverParameter s();

    boolean t();
}
