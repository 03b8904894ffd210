package unnamed;

/** Stands in for kotlinx.coroutines.Job. */
public interface o53 extends kotlinx.coroutines.Job {}
