package app.types;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Immutable pair of a class and its ResourceEncoder.
 */
public final class CodecDescriptor {

    public final Class type;
    public final ResourceEncoder codec;

    public CodecDescriptor(Class type, ResourceEncoder codec) {
        this.type = type;
        this.codec = codec;
    }
}
