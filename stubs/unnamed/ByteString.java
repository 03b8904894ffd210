package unnamed;

/** okio.ByteString under the code's bare name: it holds the real one. */
public final class ByteString {
    public final okio.ByteString real;

    public ByteString(okio.ByteString real) {
        this.real = real;
    }
}
