package unnamed;

/** Stands in for the value a semantics property is set to (DEFAULT). */
public enum TargetValue {
    DEFAULT
}
