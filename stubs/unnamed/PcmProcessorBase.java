package unnamed;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;

/**
 * media3's BaseAudioProcessor with the code's format names: onConfigure takes and gives a StreamFormat,
 * and inputFormat is the input format in use (media3's inputAudioFormat).
 */
public abstract class PcmProcessorBase extends BaseAudioProcessor {
    public StreamFormat inputFormat = StreamFormat.NOT_SET;

    protected abstract StreamFormat onConfigure(StreamFormat format) throws UnsupportedStreamFormatException;

    @Override
    protected final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat format) throws AudioProcessor.UnhandledAudioFormatException {
        try {
            return onConfigure(new StreamFormat(format)).toAudioFormat();
        } catch (UnsupportedStreamFormatException e) {
            throw new AudioProcessor.UnhandledAudioFormatException(format);
        }
    }

    @Override
    protected void onFlush() {
        inputFormat = new StreamFormat(inputAudioFormat);
    }

    @Override
    protected void onReset() {
        inputFormat = StreamFormat.NOT_SET;
    }
}
