/*
 * Forwards each overridden InputStream call to the wrapped MarkableInputStream, and for reads and
 * skips stores any IOException in lastException before rethrowing it. The wrapped field must be
 * set before use, since each method dereferences it directly. This class never clears
 * lastException, so it keeps the most recent failure until a caller resets it.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

import streams.MarkableInputStream;

/**
 * An {@link InputStream} that delegates to a wrapped stream and remembers the last
 * {@link IOException} the wrapped stream threw.
 */
public final class ErrorRecordingInputStream extends InputStream {
    /**
     * Created with zero capacity, and nothing in this class adds to it or takes from it.
     */
    public static final ArrayDeque<ErrorRecordingInputStream> pool = new ArrayDeque<>(0);

    public MarkableInputStream wrapped;
    public IOException lastException;

    @Override
    public int available() {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            // The exception is recorded before the rethrow so the failure stays visible even if a
            // caller catches and drops it.
            lastException = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            lastException = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] bytes) throws IOException {
        try {
            return wrapped.read(bytes);
        } catch (IOException e) {
            lastException = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] bytes, int i, int i2) throws IOException {
        try {
            return wrapped.read(bytes, i, i2);
        } catch (IOException e) {
            lastException = e;
            throw e;
        }
    }
}
