/*
 * Single-method contract producing a result from a SuspendContinuation argument.
 */
package dimension;

import app.core.SuspendContinuation;

public interface Transformation {
    Object transform(SuspendContinuation suspendContinuation);
}
