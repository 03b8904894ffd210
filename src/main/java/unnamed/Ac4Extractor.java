/*
 * Reads AC-4 audio from a stream that cannot seek. sniff first steps over any ID3 tags, then
 * accepts the stream only if four consecutive sync frames chain together. init registers the
 * reader's track and an unseekable seek map with the output. Each read call fills a 16384-byte
 * buffer and hands it to the reader. The started flag makes the first read after construction or
 * seek set reader.o to 0.
 */
package unnamed;

public final class Ac4Extractor implements Extractor {
    public final ParsableByteArray buffer = new ParsableByteArray(16384);
    public final Ac4Reader reader = new Ac4Reader(null, 0, "audio/ac4", (byte) 1);
    public boolean started;

    @Override
    public final int read(ExtractorInput input, SeekPosition seekPosition) throws dy0, g22, pp2, sm, vf5, z57 {
        // Reads at most one buffer's worth per call; -1 means the input has ended and is returned
        // as is.
        int bytesRead = input.read(this.buffer.a, 0, 16384);
        if (bytesRead == -1) {
            return -1;
        } else {
            this.buffer.M(0);
            this.buffer.L(bytesRead);
            // started is cleared only by seek, so reader.o is zeroed just once per stream position
            // reset.
            if (!this.started) {
                this.reader.o = 0L;

                this.started = true;
            }

            this.reader.a(this.buffer);
            return 0;
        }
    }

    // Skips any ID3 tags, then looks for four consecutive AC-4 sync frames (0xAC40 / 0xAC41).
    @Override
    public final boolean sniff(ExtractorInput input) {
        ParsableByteArray scratch = new ParsableByteArray(10);
        int startPosition = 0;
        PeekableExtractorInput peekInput = (PeekableExtractorInput) input;

        while (true) {
            peekInput.peekFully(scratch.a, 0, 10, false);
            scratch.M(0);
            // While the first three bytes still match the tag marker, each tag is skipped as its
            // length plus its 10-byte header, and startPosition adds up all of them.
            if (scratch.C() != 4801587) {
                break;
            }

            scratch.N(3);
            int id3Length = scratch.y();
            startPosition += id3Length + 10;
            peekInput.advancePeekPosition(id3Length, false);
        }

        // Rewinds the peek position and jumps straight past all skipped tags, so the frame scan
        // starts at the first byte after them.
        peekInput.peekPosition = 0;
        peekInput.advancePeekPosition(startPosition, false);
        int frameSize = 0;
        int totalFrameSize = startPosition;

        while (true) {
            peekInput.peekFully(scratch.a, 0, 7, false);
            scratch.M(0);
            int syncWord = scratch.G();
            // Without a sync word the scan restarts one byte further on and the count of
            // consecutive frames goes back to zero; after 8192 bytes past the tags it gives up.
            if (syncWord != 44096 && syncWord != 44097) {
                peekInput.peekPosition = 0;
                ++totalFrameSize;
                if (totalFrameSize - startPosition >= 8192) {
                    return false;
                }

                peekInput.advancePeekPosition(totalFrameSize, false);
                frameSize = 0;
            } else {
                ++frameSize;
                if (frameSize >= 4) {
                    return true;
                }

                byte[] frameInfo = scratch.a;
                int frameLength;
                if (frameInfo.length < 7) {
                    frameLength = -1;
                } else {
                    int headerSize = 7;
                    // A 16-bit size at bytes 2-3 gives a 4-byte header; the value 65535 instead
                    // means a 24-bit size at bytes 4-6 and a 7-byte header. Sync word 44097 adds 2
                    // more, e.g. size 256 gives 260, or 262.
                    int payloadSize = (frameInfo[2] & 255) << 8 | frameInfo[3] & 255;
                    if (payloadSize == 65535) {
                        payloadSize = (frameInfo[4] & 255) << 16 | (frameInfo[5] & 255) << 8 | frameInfo[6] & 255;
                    } else {
                        headerSize = 4;
                    }

                    if (syncWord == 44097) {
                        headerSize += 2;
                    }

                    frameLength = payloadSize + headerSize;
                }

                if (frameLength == -1) {
                    return false;
                }

                // Seven header bytes were already peeked, so only the rest of the frame is skipped
                // to reach the next sync word.
                peekInput.advancePeekPosition(frameLength - 7, false);
            }
        }
    }

    @Override
    public final void seek(long position, long offset) {
        // Clearing started makes the next read zero reader.o again before it feeds data.
        this.started = false;
        this.reader.c();
    }

    @Override
    public final void init(final ExtractorOutput output) {
        TrackIdGenerator generator = new TrackIdGenerator(0, 1);
        reader.g(output, generator);
        output.o();
        // The duration passed is Long.MIN_VALUE + 1.
        output.z(new UnseekableSeekMap(-9223372036854775807L));
    }

    @Override
    public final void release() {
    }
}
