/*
 * Reads an upstream stream in which fixed-size runs of payload alternate with metadata blocks, and
 * hands only the payload to callers. read counts down the bytes left in the current chunk. When
 * that count reaches zero it reads one length byte and the block it announces, forwards any
 * non-empty block to the extractor as one sample, and resets the count to chunkSize. The other
 * queries are delegated to upstream.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class ChunkedSampleDataSource implements DataSource {
    public final int chunkSize;
    public final SampleExtractor extractor;
    public final byte[] headerBuffer;
    public int remaining;
    public final DataSource upstream;

    public ChunkedSampleDataSource(DataSource upstream, int chunkSize, SampleExtractor extractor) {
        // With a chunk size of zero, every read would start with a metadata block and no payload
        // would ever be returned.
        TextFieldHelper.checkArgument(chunkSize > 0);
        this.upstream = upstream;
        this.chunkSize = chunkSize;
        this.extractor = extractor;
        this.headerBuffer = new byte[1];
        this.remaining = chunkSize;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final long open(DataSpec dataSpec) {
        throw new UnsupportedOperationException();
    }

    // Every chunk of data is preceded by a metadata block whose length is the first byte times 16.
    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int remainingInChunk = this.remaining;
        DataSource dataSource = this.upstream;
        if (remainingInChunk == 0) {
            byte[] header = this.headerBuffer;
            if (dataSource.read(header, 0, 1) == -1) {
                return -1;
            }
            // For example, a length byte of 3 gives 48 metadata bytes. The mask keeps bytes above
            // 127 positive, so 0xFF gives 4080.
            int metadataLength = (header[0] & 0xff) << 4;
            if (metadataLength != 0) {
                byte[] metadata = new byte[metadataLength];
                int position = 0;
                int bytesRead;
                // Upstream may return fewer bytes than requested, so this loops until the whole
                // block has arrived; end of stream partway through ends the read with -1.
                for (int toRead = metadataLength; toRead > 0; toRead -= bytesRead) {
                    bytesRead = dataSource.read(metadata, position, toRead);
                    if (bytesRead == -1) {
                        return -1;
                    }
                    position += bytesRead;
                }
                int trimmedLength = metadataLength;
                // Trailing zero bytes are dropped, so a block made only of zeros produces no
                // sample.
                while (trimmedLength > 0 && metadata[trimmedLength - 1] == 0) {
                    trimmedLength--;
                }
                if (trimmedLength > 0) {
                    ParsableByteArray parsableByteArray = new ParsableByteArray(trimmedLength, metadata);
                    SampleExtractor sampleExtractor = this.extractor;
                    // The first sample uses the start time; later samples use the later of the
                    // clock's last timestamp and the start time.
                    long timeUs = !sampleExtractor.started ? sampleExtractor.startTimeUs : Math.max(sampleExtractor.clock.lastTimestampUs(true), sampleExtractor.startTimeUs);
                    int limit = parsableByteArray.limit();
                    TrackOutput trackOutput = sampleExtractor.output;
                    trackOutput.getClass();
                    trackOutput.sampleData(limit, parsableByteArray);
                    trackOutput.sampleMetadata(timeUs, 1, limit, 0, null);
                    sampleExtractor.started = true;
                }
            }
            this.remaining = this.chunkSize;
        }
        // Reads at most the bytes left in the chunk, so a payload read never runs into the next
        // length byte.
        int dataRead = dataSource.read(buffer, offset, Math.min(this.remaining, length));
        if (dataRead != -1) {
            this.remaining -= dataRead;
        }
        return dataRead;
    }
}
