package app.charging2;

import lifecycle.LifecycleHolder;

/**
 * Wraps one click callback. The field is final and set once by the constructor.
 */
public final class CallbackHolder {
    public final r50.a_2 onClick;

    public CallbackHolder(LifecycleHolder lifecycleHolder, r50.a_2 onClick) {
        this.onClick = onClick;
    }
}
