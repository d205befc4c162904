/*
 * Decoder contract: decode takes a continuation and returns an untyped result.
 */
package app.image.fetch;

import kotlin.coroutines.Continuation;

public interface Decoder2 {
    Object decode(Continuation continuation);
}
