package unnamed;

/** Stands in for kotlinx.coroutines.CoroutineStart (same constants, same order). */
public enum i11 {
    DEFAULT, LAZY, ATOMIC, UNDISPATCHED;

    public kotlinx.coroutines.CoroutineStart real() {
        return kotlinx.coroutines.CoroutineStart.valueOf(name());
    }
}
