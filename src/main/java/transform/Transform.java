/*
 * Single-method contract that turns one e0_2 into another, given a j argument.
 */
package transform;

import imaging.cache.j;
import ec.e0_2;

public interface Transform {
    e0_2 apply(e0_2 input, j options);
}
