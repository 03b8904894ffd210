package unnamed;

/** Stands in for a lambda argument that the merged Function1 pool only null-checks (Compose). */
public interface SemanticsInput {}
