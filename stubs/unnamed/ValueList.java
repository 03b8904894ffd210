package unnamed;

import androidx.collection.MutableObjectList;

/**
 * androidx.collection's MutableObjectList (final) as Compose's MultiValueMap uses it, its size read
 * as a field: this wrapper is the list's only writer and keeps `size` in step.
 */
public final class ValueList {
    public final MutableObjectList<Object> list = new MutableObjectList<>(16);
    public int size;

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public Object get(int index) {
        return list.get(index);
    }

    public Object first() {
        return list.first();
    }

    public void add(Object value) {
        list.add(value);
        size = list.getSize();
    }

    public void addAll(ValueList other) {
        list.addAll(other.list);
        size = list.getSize();
    }

    public Object removeAt(int index) {
        Object removed = list.removeAt(index);
        size = list.getSize();
        return removed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ValueList && list.equals(((ValueList) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
