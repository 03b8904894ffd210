/*
 * Filter that decides whether an audio track format is acceptable under the current spatialization
 * settings. With spatial selection off, every format passes. With it on, a format still passes
 * when the tunneling flag is set, the channel count is unknown or at most 2, or one of four listed
 * mime types lacks a supported spatializer on API 32+. Every other format passes only if the
 * platform Spatializer is supported, available and enabled and can spatialize a PCM version of the
 * format.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.Spatializer;
import android.os.Build;

import java.util.Objects;

public final class SpatialAudioPredicate implements Transform {
    public final AudioTrackSelector capabilities;
    public final SelectionParameters parameters;

    public SpatialAudioPredicate(AudioTrackSelector capabilities, SelectionParameters parameters) {
        this.capabilities = capabilities;
        this.parameters = parameters;
    }

    @Override // unnamed.Transform
    public final boolean apply(Object obj) {
        boolean isAvailable;
        TrackFormat format = (TrackFormat) obj;
        if (this.parameters.spatialEnabled) {
            Boolean bool = this.capabilities.tunneling;
            // A null tunneling flag counts as false.
            if (bool != null && bool.booleanValue()) {
                return true;
            }
            int outputChannelCount = format.channelCount;
            String str = format.sampleMimeType;
            // A value of -1 means the count is unset, as the sample rate check below also treats
            // it.
            if (outputChannelCount == -1 || outputChannelCount <= 2) {
                return true;
            }
            if (str != null) {
                // For the four listed types the format is accepted at once unless API 32+ reports
                // a supported spatializer; in that case break moves on to the full check.
                switch (str) {
                    case "audio/eac3-joc":
                    case "audio/ac3":
                    case "audio/ac4":
                    case "audio/eac3":
                        if (Build.VERSION.SDK_INT >= 32) {
                            SpatializerHolder holder = this.capabilities.spatializerHolder;
                            if (holder != null && holder.supported) {
                                break;
                            }
                        }
                        return true;
                    default:
                        break;
                }
            }
            // Below API 32, or without a supported, available and enabled spatializer, control
            // reaches the false at the end.
            if (Build.VERSION.SDK_INT >= 32) {
                SpatializerHolder holder = this.capabilities.spatializerHolder;
                if (holder != null && holder.supported) {
                    Spatializer spatializer = (Spatializer) holder.spatializer;
                    if (spatializer != null && spatializer.isAvailable()) {
                        Spatializer spatializer2 = (Spatializer) this.capabilities.spatializerHolder.spatializer;
                        if (spatializer2 != null && spatializer2.isEnabled()) {
                            SpatializerHolder holder2 = this.capabilities.spatializerHolder;
                            AudioAttributesHolder audioAttributesHolder = this.capabilities.audioAttributesHolder;
                            Spatializer spatializer3 = (Spatializer) holder2.spatializer;
                            if (spatializer3 != null && holder2.supported && spatializer3.isAvailable()) {
                                Spatializer spatializer4 = (Spatializer) holder2.spatializer;
                                if (spatializer4 != null && spatializer4.isEnabled()) {
                                    int outputChannels = format.channelCount;
                                    String type = str;
                                    int alignedChannels;
                                    if (Objects.equals(type, "audio/eac3-joc")) {
                                        // Aligns the channel count before building a mask. An
                                        // eac3-joc format with 16 channels becomes 12, an iamf
                                        // format with unset channels becomes 6, and an ac4 format
                                        // with 18 or 21 channels becomes 24.
                                        alignedChannels = outputChannels == 16 ? 12 : outputChannels;
                                    } else if (Objects.equals(type, "audio/iamf")) {
                                        alignedChannels = outputChannels == -1 ? 6 : outputChannels;
                                    } else if (Objects.equals(type, "audio/ac4") && (outputChannels == 18 || outputChannels == 21)) {
                                        alignedChannels = 24;
                                    } else {
                                        alignedChannels = outputChannels;
                                    }
                                    int channelMask = format.channelMask;
                                    // The stored mask is reused only when it is set and the count
                                    // was not changed by the alignment above.
                                    if (channelMask == -1 || outputChannels != alignedChannels) {
                                        channelMask = MediaUtil.getAudioTrackChannelConfig(alignedChannels);
                                    }
                                    // A zero mask means no channel configuration was found for the
                                    // aligned count, so the format is treated as not
                                    // spatializable.
                                    if (channelMask == 0) {
                                        isAvailable = false;
                                    } else {
                                        // Encoding 2 is AudioFormat.ENCODING_PCM_16BIT.
                                        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(channelMask);
                                        int outputSampleRate = format.sampleRate;
                                        // An unset sample rate is left to the builder's default.
                                        if (outputSampleRate != -1) {
                                            builder.setSampleRate(outputSampleRate);
                                        }
                                        Spatializer spatializer5 = (Spatializer) holder2.spatializer;
                                        isAvailable = spatializer5.canBeSpatialized(audioAttributesHolder.getAudioAttributes(), builder.build());
                                    }
                                    if (isAvailable) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Spatial selection is on and no check above accepted the format.
            return false;
        }
        return true;
    }
}
