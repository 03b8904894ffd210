package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stands in for WebRTC's frame-available latch (a renderer's flag q, set when a texture frame arrives). */
public final class sw5 {
    public final AtomicBoolean q = new AtomicBoolean();
}
