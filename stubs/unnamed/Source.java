package unnamed;

/** okio.Source in the argument order the code calls it with (byteCount first): -1 at the end. */
public interface Source {
    long read(long byteCount, Buffer sink);
}
