/*
 * Holds the state a renderer shares with its sample stream and provides hooks for subclasses to
 * override; in this class most hooks do nothing. enable attaches the formats, stream, stream
 * offset and period info, refreshes durationUs and calls onStreamChanged. start resets the
 * positions, may probe the stream with skipData, and then calls onPositionReset. readSource pulls
 * samples or formats from the stream, shifts their times by streamOffsetUs and advances
 * readingPositionUs. A readingPositionUs of Long.MIN_VALUE marks a reset position, which
 * isReadingPositionReset and isSourceReady report.
 */
package unnamed;

public abstract class BaseRenderer implements Renderer {
    public RendererSettings settings;
    public int rendererIndex;
    public RendererClient client;
    public byte rendererState;
    public SampleQueue sampleQueue;
    public StreamOwner sampleStreamOwner;
    public SampleStream stream;
    public final Object lock;
    public final byte trackType;
    public final FormatHolder formatHolder;
    public TrackFormat[] formats;
    public long streamOffsetUs;
    public long readingPositionUs;
    public boolean streamIsFinal;
    public long positionUs;
    public boolean isHandlingError;
    public PeriodInfo mediaPeriodInfo;
    public MediaTimeline timeline;
    public long durationUs;

    public BaseRenderer(int trackTypeRaw) {
        this.timeline = MediaTimeline.EMPTY;
        this.durationUs = -9223372036854775807L;
        this.lock = new Object();
        this.trackType = (byte) trackTypeRaw;
        this.formatHolder = new FormatHolder((byte) 23);
        // Starts in the reset state, so the first enable copies its positionUs into this field.
        this.readingPositionUs = Long.MIN_VALUE;
    }

    public static int buildCapabilities(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        // Sets bit 128 on every result. For example, buildCapabilities(4, 0, 0, 0) gives 132.
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport | 128;
    }

    public static boolean isFormatSupported(int supportFlags, boolean allowExceedsCapabilities) {
        // Only the low three bits count. Flags of 132 give 4 and pass, while a value of 3 passes
        // only when allowExceedsCapabilities is true.
        int support = supportFlags & 7;
        return support == 4 || (allowExceedsCapabilities && support == 3);
    }

    public final void enable(TrackFormat[] formats, SampleStream stream, long positionUs, long streamOffsetUs, PeriodInfo mediaPeriodInfo) {
        // Precondition: streamIsFinal must be false, or checkState fails before any field changes.
        TextFieldHelper.checkState(!this.streamIsFinal);
        this.stream = stream;
        this.mediaPeriodInfo = mediaPeriodInfo;
        // mediaPeriodInfo is assigned first because updateDurationUs reads it.
        this.updateDurationUs();
        // A position already set by start or by an earlier read is kept; only the reset value is
        // replaced.
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = positionUs;
        }
        this.formats = formats;
        this.streamOffsetUs = streamOffsetUs;
        this.onStreamChanged(formats, positionUs, streamOffsetUs, mediaPeriodInfo);
    }

    public final void start(long positionUs, boolean stayAwake, boolean mayRenderStartOfStream) {
        this.streamIsFinal = false;
        this.positionUs = positionUs;
        this.readingPositionUs = positionUs;
        if (!mayRenderStartOfStream) {
            SampleStream stream = this.stream;
            // Throws NullPointerException if start runs before a stream has been attached.
            stream.getClass();
            // The stream offset is removed from positionUs before skipping. A nonzero skip result
            // turns mayRenderStartOfStream on, and zero leaves it off.
            if (stream.skipData(positionUs - this.streamOffsetUs) != 0) {
                mayRenderStartOfStream = true;
            } else {
                mayRenderStartOfStream = false;
            }
        }
        this.onPositionReset(positionUs, stayAwake, mayRenderStartOfStream);
    }

    public void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed) {
    }

    public int supportsFormat(TrackFormat format) {
        // Only the camera-motion MIME type gets format support 4 (result 132); any other format
        // gives 128.
        return "application/x-camera-motion".equals(format.mimeType) ? buildCapabilities(4, 0, 0, 0) : buildCapabilities(0, 0, 0, 0);
    }

    public int getCapabilities() {
        return 0;
    }

    public boolean needsReinitialization(long sampleQueueLastReadTimeUs) {
        return false;
    }

    public final void updateDurationUs() {
        // Every exit writes durationUs, and the early exits all write the same sentinel, so a
        // value from an earlier period is never left behind.
        if (this.timeline.isEmpty()) {
            this.durationUs = -9223372036854775807L;
            return;
        }

        PeriodInfo mediaPeriodInfo = this.mediaPeriodInfo;
        if (mediaPeriodInfo == null) {
            this.durationUs = -9223372036854775807L;
            return;
        }

        int periodIndex = this.timeline.getIndexOfPeriod(mediaPeriodInfo.periodUid);
        if (periodIndex == -1) {
            this.durationUs = -9223372036854775807L;
            return;
        }

        this.durationUs = this.timeline.getPeriod(periodIndex, new TimelineWindow(), false).durationUs;

        int adGroupIndex = mediaPeriodInfo.adGroupIndex;
        if (adGroupIndex != -1) {
            // For a period inside an ad group, the duration is that ad's entry in durationsUs,
            // indexed by adIndexInAdGroup.
            this.durationUs = AdPlaybackInfo.NONE.getAdGroup(adGroupIndex).durationsUs[mediaPeriodInfo.adIndexInAdGroup];
        } else {
            int nextAdGroupIndex = mediaPeriodInfo.nextAdGroupIndex;
            if (nextAdGroupIndex != -1) {
                AdPlaybackInfo.NONE.getAdGroup(nextAdGroupIndex).getClass();
                // When a next ad group is set, durationUs becomes 0 after the group lookup. That
                // lookup throws NullPointerException if it returns null.
                this.durationUs = 0L;
            }
        }
    }

    public final PlaybackFailure createRendererException(Throwable cause, TrackFormat format, boolean isRecoverable, int rendererFormatSupport) {
        int formatSupport;
        // A null format, or a call made while a support query is already running, reports support
        // 4 without calling supportsFormat.
        if (format == null || this.isHandlingError) {
            formatSupport = 4;
        } else {
            // Guards against re-entering while the format support is queried.
            this.isHandlingError = true;

            try {
                formatSupport = supportsFormat(format) & 7;
            } catch (Throwable e) {
                // Only a PlaybackFailure thrown by supportsFormat is absorbed, as support 4. Any
                // other throwable propagates once the finally block has cleared the flag.
                if (!(e instanceof PlaybackFailure)) {
                    throw e;
                }
                formatSupport = 4;
            } finally {
                this.isHandlingError = false;
            }
        }

        return new PlaybackFailure(1, cause, rendererFormatSupport, this.getName(), this.rendererIndex, format, format == null ? 4 : formatSupport, this.mediaPeriodInfo, isRecoverable);
    }

    @Override
    public void handleMessage(int what, Object object) {
    }

    public void onReset() {
    }

    public PlaybackClock getMediaClock() {
        return null;
    }

    public long getDurationToProgressUs(long positionUs, long playbackPositionUs) {
        // In this class isReady returns true, so rendererState 1 yields 1,000,000 unless a
        // subclass overrides isReady. Other states yield 10,000.
        if (this.rendererState == 1 && (this.isReady() || this.isSourceReady())) {
            return 1000000L;
        }
        return 10000L;
    }

    public String getName() {
        return "CameraMotionRenderer";
    }

    public final boolean isReadingPositionReset() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    public boolean isSourceReady() {
        return this.isReadingPositionReset();
    }

    public boolean isReady() {
        return true;
    }

    public void onReadyChanged() {
    }

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
    }

    public void onPositionReset(long positionUs, boolean joining, boolean mayRenderStartOfStream) {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onDisabled() {
    }

    public void onRendererReset() {
    }

    public void onStreamChanged(TrackFormat[] formats, long startPositionUs, long offsetUs, PeriodInfo mediaPeriodInfo) {
    }

    public void onReleased() {
    }

    public final int readSource(FormatHolder formatHolder, SampleBuffer buffer, int readFlags) {
        boolean formatRequired;
        int result;
        // Bit 1 of readFlags marks a format-only read, and such reads never move
        // readingPositionUs.
        if ((readFlags & 1) != 0) {
            formatRequired = true;
        } else {
            formatRequired = false;
        }

        SampleStream stream = this.stream;
        stream.getClass();
        result = stream.readData(formatHolder, buffer, readFlags);

        // A result of -4 is handled as a sample written into buffer, and -5 as a format placed in
        // formatHolder.second. Other results pass through unchanged.
        if (result == -4) {
            // Buffer flag 4 ends the read. readingPositionUs resets to Long.MIN_VALUE, and the
            // caller gets -4 only when streamIsFinal is true, otherwise -3.
            if (buffer.hasFlag(4)) {
                if (!formatRequired) {
                    this.readingPositionUs = Long.MIN_VALUE;
                }
                return this.streamIsFinal ? -4 : -3;
            }

            // Shift the sample time by the stream offset.
            long bufferTimeUs = buffer.timeUs;
            // Example: a sample at 1,000 with streamOffsetUs 5,000 leaves with timeUs 6,000, and
            // readingPositionUs rises to 6,000 if it was lower.
            buffer.timeUs = bufferTimeUs + this.streamOffsetUs;
            if (!formatRequired) {
                this.readingPositionUs = Math.max(this.readingPositionUs, buffer.timeUs);
            }
        } else if (result == -5) {
            TrackFormat format = (TrackFormat) formatHolder.second;
            format.getClass();
            // A subsample offset of Long.MAX_VALUE leaves the format untouched. Any other value is
            // shifted by streamOffsetUs in a rebuilt copy that replaces formatHolder.second.
            if (format.subsampleOffsetUs != Long.MAX_VALUE) {
                TrackFormatBuilder builder = format.buildUpon();
                builder.subsampleOffsetUs = format.subsampleOffsetUs + this.streamOffsetUs;
                formatHolder.second = new TrackFormat(builder);
            }
        }

        return result;
    }

    public abstract void render(long positionUs, long realtimeUs);
}
