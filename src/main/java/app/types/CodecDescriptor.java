package app.types;

import imaging.cache.EncoderProvider;

/**
 * Immutable pair of a class and its EncoderProvider.
 */
public final class CodecDescriptor {

    public final Class type;
    public final EncoderProvider codec;

    public CodecDescriptor(Class type, EncoderProvider codec) {
        this.type = type;
        this.codec = codec;
    }
}
