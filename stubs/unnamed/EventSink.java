package unnamed;

/** Receives events (accept). */
public interface EventSink {
    void accept(SinkEvent event);
}
