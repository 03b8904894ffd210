package unnamed;

import androidx.media3.common.AudioAttributes;

/** media3's AudioAttributes as DefaultTrackSelector hands them to the spatializer: the platform's AudioAttributes. */
public final class AudioAttributesHolder {
    public final AudioAttributes attributes;

    public AudioAttributesHolder(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    public android.media.AudioAttributes getAudioAttributes() {
        return attributes.getAudioAttributesV21().audioAttributes;
    }
}
