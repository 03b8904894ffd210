package unnamed;

/** Stands in for kotlinx.coroutines.Dispatchers (io = Dispatchers.IO). */
public final class Dispatchers2 {
    private Dispatchers2() {}

    public static final IoDispatcher io = IoDispatcher.instance;
}
