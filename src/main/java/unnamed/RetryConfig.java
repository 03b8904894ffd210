/*
 * Holds fixed defaults: intervals of 15, 7 and 2 seconds, a retry count of 5, three auto flags set
 * to true, protocol version V2 and an active flag that isActive always reports as true. lazyState
 * is built from a factory that is given this instance, and retryPolicy is created from 2 and a
 * null value.
 */
package unnamed;

import kotlin.time.DurationUnit;

public final class RetryConfig extends FlowKt implements ActiveFlag {
    public final boolean active;
    public final ViewerActionHandler lock = new ViewerActionHandler((byte) 22);
    public final UploadCoroutine retryPolicy;
    public final long longInterval;
    public final long mediumInterval;
    public final long shortInterval;
    public final byte retryCount;
    public final boolean autoConnect;
    public final boolean autoReconnect;
    public final boolean autoDisconnect;
    public final ProtocolVersion version;
    public final LazyValue lazyState;

    public RetryConfig() {
        kotlin.time.Duration.Companion durations = kotlin.time.Duration.Companion;
        DurationUnit seconds = DurationUnit.SECONDS;
        // Each interval is a Kotlin Duration built from whole seconds and kept in a long field.
        this.longInterval = DurationMath.toDuration(15, seconds);
        this.mediumInterval = DurationMath.toDuration(7, seconds);
        this.shortInterval = DurationMath.toDuration(2, seconds);
        this.retryCount = 5;
        this.autoConnect = true;
        this.autoReconnect = true;
        this.autoDisconnect = true;
        this.version = ProtocolVersion.V2;
        this.active = true;
        ConfigFactory factory = new ConfigFactory(this, (byte) 19);
        this.lazyState = new LazyValue(factory);
        this.retryPolicy = new UploadCoroutine(2, null, (byte) 6);
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }
}
