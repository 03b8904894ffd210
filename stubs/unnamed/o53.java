package unnamed;

/** Stands in for kotlinx.coroutines.Job (e = cancel with a cause). */
public interface o53 extends kotlinx.coroutines.Job {
    default void e(Object cause) {
        cancel((java.util.concurrent.CancellationException) cause);
    }
}
