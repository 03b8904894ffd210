package unnamed;

import androidx.media3.common.audio.AudioProcessor;

/** media3's AudioProcessor.AudioFormat (sample rate, channel count, encoding) under the code's name. */
public final class StreamFormat {
    public static final StreamFormat NOT_SET = new StreamFormat(AudioProcessor.AudioFormat.NOT_SET);

    /**
     * This class defines no equals, so two formats with the same fields still compare unequal.
     * media3's AudioFormat instead compares its sample rate, channel count and encoding.
     */
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public StreamFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }

    public StreamFormat(AudioProcessor.AudioFormat format) {
        this(format.sampleRate, format.channelCount, format.encoding);
    }

    public AudioProcessor.AudioFormat toAudioFormat() {
        return this == NOT_SET ? AudioProcessor.AudioFormat.NOT_SET : new AudioProcessor.AudioFormat(sampleRate, channelCount, encoding);
    }

    @Override
    public String toString() {
        return toAudioFormat().toString();
    }
}
