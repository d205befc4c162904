package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link FilterInputStream} that counts the bytes it has read and throws if the stream ends
 * before the expected number of bytes was delivered.
 */
public final class LengthCheckingInputStream extends FilterInputStream {
    /** The number of bytes the stream is expected to deliver. */
    public final long expectedLength;

    /** How many bytes were read so far. */
    public int bytesRead;

    public LengthCheckingInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected. For example, expected 100, read 40 and
        // wrapped available 10 gives 60.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    /**
     * A negative count means end of stream; this throws if fewer than expectedLength bytes
     * arrived. A count of zero adds nothing.
     */
    public void recordRead(int read) throws IOException {
        if (read < 0) {
            if (expectedLength - bytesRead > 0) {
                throw new IOException(
                        "Failed to read all expected data, expected: "
                                + expectedLength
                                + ", but read: "
                                + bytesRead);
            }
            // EOF signalled by the stream.
            return;
        }
        bytesRead += read;
    }

    @Override
    public synchronized int read() throws IOException {
        int value = super.read();
        // Turns the single byte or EOF into the count convention used by bulk reads.
        recordRead(value >= 0 ? 1 : -1);
        return value;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Goes through the counting overload, so each bulk read is recorded once.
        return read(b, 0, b.length);
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        int read = super.read(b, off, len);
        recordRead(read);
        return read;
    }
}
