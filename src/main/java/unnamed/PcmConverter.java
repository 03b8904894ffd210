/*
 * Converts blocks of linear PCM audio between sample encodings as a processor stage. onConfigure
 * maps the input format to the target encoding of this instance. queueInput then reads every
 * sample from the current input encoding and writes a freshly sized output buffer. Kind 0 produces
 * 4-byte float samples, and any other kind produces 2-byte samples. The inherited inputFormat and
 * replaceOutputBuffer tie the two methods together, so input must only be queued after
 * configuration.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class PcmConverter extends PcmProcessorBase {
    public final byte kind;

    public PcmConverter(byte b) {
        kind = b;
    }

    /**
     * Multiplies the integer by about 1/2^31, so 1<<30 becomes about 0.5. The float's bits are
     * written with putInt, so their byte order follows the buffer's order, and NaN is written as
     * zero bits.
     */
    public static void putScaledFloat(int i, ByteBuffer byteBuffer) {
        float value = (float) (i * 4.656612875245797E-10d);
        byteBuffer.putInt(Float.isNaN(value) ? 0 : Float.floatToIntBits(value));
    }

    @Override
    public final StreamFormat onConfigure(StreamFormat format) throws UnsupportedStreamFormatException {
        // Kind 0 targets encoding 4 and any other kind targets encoding 2. Input already in the
        // target encoding returns NOT_SET. Other linear-PCM input gets the same sample rate and
        // channel count with the target encoding, and non-linear input throws.
        switch (kind) {
            case 0: {
                int encoding = format.encoding;
                if (AudioUtils.isLinearPcm(encoding)) {
                    return encoding == 4 ? StreamFormat.NOT_SET : new StreamFormat(format.sampleRate, format.channelCount, 4);
                }
                throw new UnsupportedStreamFormatException(format);
            }
            default: {
                int encoding2 = format.encoding;
                if (AudioUtils.isLinearPcm(encoding2)) {
                    return encoding2 == 2 ? StreamFormat.NOT_SET : new StreamFormat(format.sampleRate, format.channelCount, 2);
                }
                throw new UnsupportedStreamFormatException(format);
            }
        }
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        ByteBuffer output;
        switch (kind) {
            // Samples are read by absolute index from position to limit, so the input position
            // moves only at the end. Each input sample yields 4 output bytes, so the output size
            // is the input size times 4 divided by the bytes per input sample.
            case 0: {
                int position = byteBuffer.position();
                int limit = byteBuffer.limit();
                int size = limit - position;
                int encoding = this.inputFormat.encoding;
                if (encoding == 2) {
                    output = replaceOutputBuffer(size * 2);
                    while (position < limit) {
                        // The left shift by 16 puts the 2-byte sample in the top bits of an int so
                        // it uses the full scale. For example, 16384 becomes 1<<30, which is about
                        // 0.5.
                        putScaledFloat(byteBuffer.getShort(position) << 16, output);
                        position += 2;
                    }
                } else if (encoding == 3) {
                    output = replaceOutputBuffer(size * 4);
                    while (position < limit) {
                        // Bytes are read unsigned with 128 as the midpoint. Subtracting 128 and
                        // shifting by 24 turns byte 0 into about -1.0 and byte 255 into just under
                        // 1.0.
                        putScaledFloat((byteBuffer.get(position) & 255) - 128 << 24, output);
                        position++;
                    }
                } else if (encoding == 21) {
                    // With 3-byte samples, 300 input bytes give 100 samples and 400 output bytes.
                    output = replaceOutputBuffer((size / 3) * 4);
                    while (position < limit) {
                        // Bytes go to packInt from position+2 down to position with a zero byte
                        // last; the encoding 1342177280 branch passes them in the opposite order.
                        putScaledFloat(ByteUtils.packInt(byteBuffer.get(position + 2), byteBuffer.get(position + 1), byteBuffer.get(position), (byte) 0), output);
                        position += 3;
                    }
                } else if (encoding == 22) {
                    output = replaceOutputBuffer(size);
                    while (position < limit) {
                        putScaledFloat(byteBuffer.getInt(position), output);
                        position += 4;
                    }
                } else if (encoding == 268435456) {
                    output = replaceOutputBuffer(size * 2);
                    while (position < limit) {
                        // Same as the encoding 2 branch, but the two bytes are swapped before the
                        // shift.
                        putScaledFloat(Short.reverseBytes(byteBuffer.getShort(position)) << 16, output);
                        position += 2;
                    }
                } else if (encoding == 1342177280) {
                    output = replaceOutputBuffer((size / 3) * 4);
                    while (position < limit) {
                        putScaledFloat(ByteUtils.packInt(byteBuffer.get(position), byteBuffer.get(position + 1), byteBuffer.get(position + 2), (byte) 0), output);
                        position += 3;
                    }
                } else if (encoding == 1610612736) {
                    output = replaceOutputBuffer(size);
                    while (position < limit) {
                        // Same as the encoding 22 branch, but each 4-byte value has its bytes
                        // reversed first.
                        putScaledFloat(Integer.reverseBytes(byteBuffer.getInt(position)), output);
                        position += 4;
                    }
                } else if (encoding == 1879048192) {
                    // 8-byte doubles are narrowed to 4-byte floats, so the output is half the
                    // input size. This branch and the next two write floats directly without
                    // integer scaling.
                    output = replaceOutputBuffer(size / 2);
                    while (position < limit) {
                        output.putFloat((float) byteBuffer.getDouble(position));
                        position += 8;
                    }
                } else if (encoding == 1895825408) {
                    output = replaceOutputBuffer(size);
                    while (position < limit) {
                        output.putFloat(Float.intBitsToFloat(Integer.reverseBytes(byteBuffer.getInt(position))));
                        position += 4;
                    }
                } else if (encoding == 1912602624) {
                    output = replaceOutputBuffer(size / 2);
                    while (position < limit) {
                        output.putFloat((float) Double.longBitsToDouble(Long.reverseBytes(byteBuffer.getLong(position))));
                        position += 8;
                    }
                } else {
                    // An unrecognised input encoding fails here before the input position changes.
                    Failures.illegalState();
                    return;
                }
                // Only after a full pass is all input marked as consumed. Flipping the output
                // leaves it readable from its start.
                byteBuffer.position(byteBuffer.limit());
                output.flip();
                return;
            }
            // The first ladder only sizes the output at 2 bytes per input sample. For example,
            // 1-byte input doubles the size, 4-byte input halves it, 8-byte input quarters it, and
            // encoding 268435456 keeps it.
            default: {
                int position2 = byteBuffer.position();
                int limit2 = byteBuffer.limit();
                int size2 = limit2 - position2;
                int encoding2 = this.inputFormat.encoding;
                if (encoding2 == 3) {
                    size2 *= 2;
                } else if (encoding2 == 4 || encoding2 == 22 || encoding2 == 1610612736 || encoding2 == 1895825408) {
                    size2 /= 2;
                } else if (encoding2 == 21 || encoding2 == 1342177280) {
                    size2 = (size2 / 3) * 2;
                } else if (encoding2 == 1879048192 || encoding2 == 1912602624) {
                    size2 /= 4;
                } else if (encoding2 != 268435456) {
                    Failures.illegalState();
                    return;
                }
                ByteBuffer output2 = replaceOutputBuffer(size2);
                // Despite its name, this is the input encoding again; it selects how each input
                // sample is read.
                int outputEncoding = this.inputFormat.encoding;
                if (outputEncoding == 3) {
                    while (position2 < limit2) {
                        // Each output pair is written low byte first: a zero low byte, then the
                        // unsigned byte minus 128 as the high byte.
                        output2.put((byte) 0);
                        output2.put((byte) ((byteBuffer.get(position2) & 255) - 128));
                        position2++;
                    }
                } else if (outputEncoding == 4) {
                    while (position2 < limit2) {
                        // The float is clamped to -1..1, multiplied by 32767 and truncated, so 0.5
                        // gives 16383. Bytes are put explicitly low then high, whatever the
                        // buffer's order.
                        short sample = (short) (AudioUtils.constrain(byteBuffer.getFloat(position2), -1.0f, 1.0f) * 32767.0f);
                        output2.put((byte) (sample & 255));
                        output2.put((byte) ((sample >> 8) & 255));
                        position2 += 4;
                    }
                } else if (outputEncoding == 21) {
                    while (position2 < limit2) {
                        // Only the bytes at offsets 1 and 2 of each 3-byte sample are kept; offset
                        // 0 is dropped.
                        output2.put(byteBuffer.get(position2 + 1));
                        output2.put(byteBuffer.get(position2 + 2));
                        position2 += 3;
                    }
                } else if (outputEncoding == 22) {
                    while (position2 < limit2) {
                        // Only the bytes at offsets 2 and 3 of each 4-byte sample are kept.
                        output2.put(byteBuffer.get(position2 + 2));
                        output2.put(byteBuffer.get(position2 + 3));
                        position2 += 4;
                    }
                } else if (outputEncoding == 268435456) {
                    while (position2 < limit2) {
                        // Each 2-byte sample has its two bytes swapped.
                        output2.put(byteBuffer.get(position2 + 1));
                        output2.put(byteBuffer.get(position2));
                        position2 += 2;
                    }
                } else if (outputEncoding == 1342177280) {
                    while (position2 < limit2) {
                        // Writes offset 1 and then offset 0 of each 3-byte sample, dropping offset
                        // 2.
                        output2.put(byteBuffer.get(position2 + 1));
                        output2.put(byteBuffer.get(position2));
                        position2 += 3;
                    }
                } else if (outputEncoding == 1610612736) {
                    while (position2 < limit2) {
                        // Writes offset 1 and then offset 0 of each 4-byte sample, dropping the
                        // rest.
                        output2.put(byteBuffer.get(position2 + 1));
                        output2.put(byteBuffer.get(position2));
                        position2 += 4;
                    }
                } else if (outputEncoding == 1879048192) {
                    while (position2 < limit2) {
                        // Same clamping and scaling as the float case, using a double read from 8
                        // bytes.
                        short sample2 = (short) (int) (Math.max(-1.0d, Math.min(byteBuffer.getDouble(position2), 1.0d)) * 32767.0d);
                        output2.put((byte) (sample2 & 255));
                        output2.put((byte) ((sample2 >> 8) & 255));
                        position2 += 8;
                    }
                } else if (outputEncoding == 1895825408) {
                    while (position2 < limit2) {
                        // The 4 bytes are reversed before they are read as float bits, then
                        // handled as in the encoding 4 branch.
                        short sample3 = (short) (AudioUtils.constrain(Float.intBitsToFloat(Integer.reverseBytes(byteBuffer.getInt(position2))), -1.0f, 1.0f) * 32767.0f);
                        output2.put((byte) (sample3 & 255));
                        output2.put((byte) ((sample3 >> 8) & 255));
                        position2 += 4;
                    }
                } else if (outputEncoding == 1912602624) {
                    while (position2 < limit2) {
                        short sample4 = (short) (int) (Math.max(-1.0d, Math.min(Double.longBitsToDouble(Long.reverseBytes(byteBuffer.getLong(position2))), 1.0d)) * 32767.0d);
                        output2.put((byte) (sample4 & 255));
                        output2.put((byte) ((sample4 >> 8) & 255));
                        position2 += 8;
                    }
                } else {
                    Failures.illegalState();
                    return;
                }
                byteBuffer.position(byteBuffer.limit());
                output2.flip();
                return;
            }
        }
    }
}
