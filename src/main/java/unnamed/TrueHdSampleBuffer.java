/*
 * Groups up to 16 appended samples into one sampleSink.a call, but only after parseHeader has
 * matched a sync pattern in the first 10 input bytes. append records the first sample's timestamp
 * and size, sums the i2 sizes and keeps the latest i3 as lastOffset. flush emits these values and
 * resets the count, so a partial group is emitted only by an explicit flush call.
 */
package unnamed;

public final class TrueHdSampleBuffer {
    public int accumulatedSize;
    public int firstSampleSize;
    public long firstTimestamp;
    public boolean hasSyncHeader;
    public int lastOffset;
    public int pendingCount;
    public final byte[] headerBuffer = new byte[10];

    public final void append(
            bz6 sampleSink, long j, int i, int i2, int i3, az6 sampleOptions) {
        // Precondition: i2 + i3 must be at least lastOffset.
        d62.t(
                "TrueHD chunk samples must be contiguous in the sample queue.",
                this.lastOffset <= i2 + i3);
        if (this.hasSyncHeader) {
            int i4 = this.pendingCount;
            this.pendingCount = i4 + 1;
            if (i4 == 0) {
                this.firstTimestamp = j;
                this.firstSampleSize = i;
                this.accumulatedSize = 0;
            }
            this.accumulatedSize += i2;
            this.lastOffset = i3;
            if (this.pendingCount >= 16) {
                flush(sampleSink, sampleOptions);
            }
        }
    }

    public final void flush(bz6 sampleSink, az6 sampleOptions) {
        if (this.pendingCount > 0) {
            sampleSink.a(
                    this.firstTimestamp,
                    this.firstSampleSize,
                    this.accumulatedSize,
                    this.lastOffset,
                    sampleOptions);
            this.pendingCount = 0;
        }
    }

    public final void parseHeader(h02 extractorInput) {
        if (this.hasSyncHeader) {
            return;
        }
        byte[] bArr = this.headerBuffer;
        extractorInput.C(bArr, 0, 10);
        extractorInput.t();
        // Nonzero when the peeked bytes start with a recognised sync header.
        int i =
                bArr[4] == -8
                                && bArr[5] == 114
                                && bArr[6] == 111
                                && (bArr[7] & 254) == 186
                        ? 40 << ((bArr[(bArr[7] & 0xff) == 187 ? 9 : 8] >> 4) & 7)
                        : 0;
        // 40 << n is nonzero for every n from 0 to 7, so i is nonzero exactly when bytes 4 to 7
        // match; the shift amount itself is not used.
        if (i != 0) {
            this.hasSyncHeader = true;
        }
    }
}
