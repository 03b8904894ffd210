package unnamed;

/** media3's AudioProcessor.UnhandledAudioFormatException under the code's name. */
public final class UnsupportedStreamFormatException extends Exception {
    public final StreamFormat format;

    public UnsupportedStreamFormatException(StreamFormat format) {
        super("Unhandled input format: " + format);
        this.format = format;
    }
}
