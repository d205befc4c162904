/*
 * Appends a SharedResultElement wrapping the given suspend block to a modifier chain and returns
 * the combined chain.
 */
package coroutine;

import predicate.util.Modifier2;

public abstract class SharedResultCall {
    public static final Modifier2 share(Modifier2 modifier2, SuspendBlock suspendBlock) {
        return modifier2.then(new SharedResultElement(suspendBlock));
    }
}
