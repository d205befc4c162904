package app.io;

import java.io.FilterInputStream;
import java.io.IOException;

/**
 * After mark(n), reads and skips are capped at n bytes until reset() removes the cap.
 */
public final class LimitedInputStream extends FilterInputStream {

    /**
     * Bytes that may still be read before the mark set by the last mark() call runs out. {@link
     * Integer#MIN_VALUE} means there's no limit.
     */
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(ErrorRecordingInputStream in) {
        super(in);
    }

    @Override
    public int available() throws IOException {
        return limit == Integer.MIN_VALUE
                ? super.available()
                : Math.min(limit, super.available());
    }

    /**
     * Returns byteCount with no limit, -1 when the limit is spent, otherwise the smaller of the
     * two. For example, limit 5 and a request of 8 give 5.
     */
    public long clampToLimit(long byteCount) {
        if (limit == Integer.MIN_VALUE) {
            // There's no limit!
            return byteCount;
        } else if (limit == 0) {
            // The limit is used up.
            return -1L;
        } else {
            return (byteCount <= limit ? byteCount : limit);
        }
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // Set after super.mark, so the limit matches the mark just placed.
        limit = readLimit;
    }

    /**
     * Decrements the remaining limit by the number of bytes taken, unless there is no limit or
     * nothing was taken (-1).
     */
    public void updateLimit(long take) {
        if (limit != Integer.MIN_VALUE && take != -1L) {
            // For example, limit 5 with a read returning 3 leaves 2.
            limit = (int) (limit - take);
        }
    }

    @Override
    public int read() throws IOException {
        // A spent limit reports end of stream without touching the wrapped stream.
        if (clampToLimit(1L) == -1L) {
            return -1;
        }
        int read = super.read();
        updateLimit(1L);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // Without a mark the cap no longer applies, so reads are unbounded again.
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long len) throws IOException {
        long clamped = clampToLimit(len);
        if (clamped == -1L) {
            // skip returns a byte count, so a spent limit yields 0 rather than -1.
            return 0;
        }
        long r = super.skip(clamped);
        updateLimit(r);
        return r;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // The cast fits because the result never exceeds len or limit, and both are ints.
        int l = (int) clampToLimit(len);
        if (l == -1) {
            return -1;
        }
        int r = super.read(b, off, l);
        updateLimit(r);
        return r;
    }
}
