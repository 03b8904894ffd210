/*
 * Track source that passes its index and kind 1 to the base class and keeps its TrackSettings.
 */
package unnamed;

public final class BufferedTrackSource extends BaseTrackSource {
    public final TrackSettings settings;

    public BufferedTrackSource(int i, TrackSettings trackSettings) {
        super(i, (byte) 1);
        this.settings = trackSettings;
    }
}
