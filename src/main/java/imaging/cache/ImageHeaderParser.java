/*
 * Contract for reading an image's type and orientation from either a ByteBuffer or an InputStream;
 * orientation reads also take an ArrayPool, and all four methods may throw IOException.
 */
package imaging.cache;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import app.functions.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    ImageType getType(ByteBuffer byteBuffer) throws IOException;

    ImageType getType(InputStream inputStream) throws IOException;

    int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;
}
