/*
 * Builds a Decoder2 for a given input object and l_2 request.
 */
package app.image.fetch;

import ua.l_2;

public interface DecoderFactory {
    Decoder2 create(Object input, l_2 request);
}
