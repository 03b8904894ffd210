package unnamed;

/** Stands in for kotlin.reflect.KProperty. */
public interface PropertyRef<V> extends kotlin.reflect.KProperty<V> {}
