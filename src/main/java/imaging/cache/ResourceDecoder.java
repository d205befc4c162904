/*
 * Contract for checking whether a source object can be decoded under Options, and for decoding it
 * into a Resource.
 */
package imaging.cache;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    boolean handles(Object obj, Options options) throws IOException;

    Resource decode(Object obj, int i, int i2, Options options) throws IOException;
}
