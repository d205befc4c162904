/*
 * A FileEncoder that also chooses an EncodeStrategy from given Options.
 */
package imaging.cache;

public interface EncoderProvider extends FileEncoder {
    EncodeStrategy getEncoder(Options options);
}
