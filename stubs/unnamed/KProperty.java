package unnamed;

/** Stands in for kotlin.reflect.KProperty under the name KProperty (see {@link PropertyRef}). */
public interface KProperty extends PropertyRef {}
