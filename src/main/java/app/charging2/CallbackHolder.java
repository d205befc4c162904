/*
 * Keeps only the onClick callback; the LifecycleHolder constructor argument is accepted but never
 * stored.
 */
package app.charging2;

import lifecycle.LifecycleHolder;

public final class CallbackHolder {
    public final kotlin.jvm.functions.Function0 onClick;

    public CallbackHolder(LifecycleHolder lifecycleHolder, kotlin.jvm.functions.Function0 onClick) {
        this.onClick = onClick;
    }
}
