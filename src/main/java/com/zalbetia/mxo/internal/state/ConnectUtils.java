package com.zalbetia.mxo.internal.state;

public final class ConnectUtils {

    /**
     * If the given [value] implements [ConnectedStateComponent] then
     * [ConnectedStateComponent.disconnect] will be called on it.
     */
    public static final void disconnectFromState(final Object value) {
        // Any value that is not a ConnectedStateComponent, including null, is ignored without
        // error.
        final ConnectedStateComponent component =
            value instanceof ConnectedStateComponent ? (ConnectedStateComponent) value : null;
        if (component != null) {
            component.disconnect();
        }
    }
}
