package app.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class IoUtils {

    /**
     * Holds at most one spare 16 KiB buffer; null before the first call and while a caller has it.
     */
    public static final AtomicReference<byte[]> bufferCache = new AtomicReference<>();

    /**
     * Maps the whole file read-only and preloads it. The channel and file are closed before
     * returning; the mapping stays valid without them.
     */
    public static MappedByteBuffer mapFile(File file) throws IOException {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            long length = file.length();
            // A MappedByteBuffer is int-indexed, so map() cannot take more than Integer.MAX_VALUE
            // bytes; this is reported as an IOException instead.
            if (length > Integer.MAX_VALUE) {
                throw new IOException("File too large to map into memory");
            }
            // File.length() also returns 0 for a missing file, so this rejects absent files as
            // well as empty ones.
            if (length == 0) {
                throw new IOException("File unsuitable for memory mapping");
            }
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            // load() pages the contents into memory before the buffer is handed out.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, length).load();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                    // Best effort.
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                    // Best effort.
                }
            }
        }
    }

    /**
     * Drains {@code inputStream} into a heap buffer and copies the result into a direct
     * (off-heap) ByteBuffer. A 16 KiB working buffer is cached and reused across calls; it is
     * taken out of the cache while in use so that concurrent callers never share it.
     */
    public static ByteBuffer readToDirectBuffer(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16 * 1024);

        byte[] buffer = bufferCache.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16 * 1024];
        }
        while (true) {
            int count = inputStream.read(buffer);
            if (count < 0) {
                break;
            }
            outputStream.write(buffer, 0, count);
        }
        // Only reached after a complete read; if read throws, the buffer is dropped and a later
        // call allocates a new one.
        bufferCache.set(buffer);

        byte[] bytes = outputStream.toByteArray();
        // put() leaves the position at the end, so it is reset to 0. For example, 40000 bytes give
        // a buffer with position 0 and limit 40000.
        return rewind(ByteBuffer.allocateDirect(bytes.length).put(bytes));
    }

    /**
     * Sets the position to zero and returns the buffer.
     */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Rewinds {@code byteBuffer}, then writes its contents to the start of {@code targetFile}
     * (creating it if absent) and forces a data-only flush to disk. Always closes the underlying
     * channel and random-access file, even if an exception is raised mid-write.
     *
     * @throws IOException if the file cannot be opened, the write fails, or the flush fails
     */
    public static void writeToFile(ByteBuffer byteBuffer, File targetFile) throws IOException {
        // The write starts at position 0 and runs to the limit, whatever was read from the buffer
        // before.
        rewind(byteBuffer);
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        try {
            // Mode "rw" does not truncate, so bytes past the written length keep their old
            // contents.
            randomAccessFile = new RandomAccessFile(targetFile, "rw");
            fileChannel = randomAccessFile.getChannel();
            fileChannel.write(byteBuffer);
            // force(false) flushes the file content but not metadata such as the modification
            // time.
            fileChannel.force(false);
            // Closing here lets close errors propagate; the second close in finally has no effect.
            fileChannel.close();
            randomAccessFile.close();
        } finally {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                    // Best effort.
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                    // Best effort.
                }
            }
        }
    }
}
