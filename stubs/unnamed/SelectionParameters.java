/*
 * Reads media3's constrainAudioChannelCountToDeviceCapabilities once, at construction, as
 * spatialEnabled.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** media3's DefaultTrackSelector.Parameters as SpatialAudioPredicate reads them: spatialEnabled = constrainAudioChannelCountToDeviceCapabilities. */
public final class SelectionParameters {
    public final boolean spatialEnabled;

    public SelectionParameters(DefaultTrackSelector.Parameters parameters) {
        this.spatialEnabled = parameters.constrainAudioChannelCountToDeviceCapabilities;
    }
}
