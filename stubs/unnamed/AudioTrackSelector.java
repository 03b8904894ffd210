package unnamed;

/**
 * media3's DefaultTrackSelector as SpatialAudioPredicate reads it (its fields are private there): whether
 * the device is a TV (tunneling), the spatializer and the audio attributes in use.
 */
public final class AudioTrackSelector {
    public final Boolean tunneling;
    public final SpatializerHolder spatializerHolder;
    public final AudioAttributesHolder audioAttributesHolder;

    public AudioTrackSelector(Boolean tunneling, SpatializerHolder spatializerHolder, AudioAttributesHolder audioAttributesHolder) {
        this.tunneling = tunneling;
        this.spatializerHolder = spatializerHolder;
        this.audioAttributesHolder = audioAttributesHolder;
    }
}
