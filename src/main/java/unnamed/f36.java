/*
 * Set helpers that build a new LinkedHashSet in iteration order and never modify the set they are
 * given: Z subtracts elements, a0 adds many, b0 adds one and Y drops one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class f36 extends x62 {
    public static Set Z(Set set, Iterable iterable) {
        Collection elements;
        // A non-Collection iterable is materialized once through vo0.N0, so it can be tested for
        // emptiness and searched.
        if (iterable instanceof Collection) {
            elements = (Collection) iterable;
        } else {
            elements = vo0.N0(iterable);
        }
        if (elements.isEmpty()) {
            return vo0.R0((Iterable) set);
        }
        // Set arguments are probed with contains, and other collections go through removeAll on a
        // copy. For example, {a, b, c} minus the list [b, b] gives {a, c}.
        if (elements instanceof Set) {
            Iterable iterable2 = (Iterable) set;
            LinkedHashSet linkedHashSet = new LinkedHashSet<>();
            for (Object obj : iterable2) {
                if (!((Set) elements).contains(obj)) {
                    linkedHashSet.add(obj);
                }
            }
            return linkedHashSet;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet<>((Collection) set);
        linkedHashSet.removeAll(elements);
        return linkedHashSet;
    }

    public static LinkedHashSet a0(Set set, Iterable iterable) {
        // The size hint adds a known collection size, or doubles set.size() when the size is
        // unknown; for example, 3 plus a list of 4 passes 7 to c24.G0.
        Integer numValueOf = iterable instanceof Collection ? Integer.valueOf(((Collection) iterable).size()) : null;
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(c24.G0(numValueOf != null ? set.size() + numValueOf.intValue() : set.size() * 2));
        linkedHashSet.addAll((Collection) set);
        ap0.b0(linkedHashSet, iterable);
        return linkedHashSet;
    }

    public static LinkedHashSet b0(Set set, Object obj) {
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(c24.G0(set.size() + 1));
        linkedHashSet.addAll((Collection) set);
        // An obj already present keeps its original position, so the result then has the same
        // order as set.
        linkedHashSet.add(obj);
        return linkedHashSet;
    }

    /**
     * Copies set in order, leaving out the first element matched by Intrinsics.areEqual.
     */
    public static LinkedHashSet Y(Set set, Object obj) {
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(c24.G0(set.size()));
        // Only the first element equal to obj is left out.
        boolean z = false;
        for (Object obj2 : set) {
            boolean z2 = true;
            // areEqual accepts null, so Y(set, null) drops a null element.
            if (!z && Intrinsics.areEqual(obj2, obj)) {
                z = true;
                z2 = false;
            }
            if (z2) {
                linkedHashSet.add(obj2);
            }
        }
        return linkedHashSet;
    }
}
