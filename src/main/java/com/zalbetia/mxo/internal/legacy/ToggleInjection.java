package com.zalbetia.mxo.internal.legacy;

/**
 * An injection into a view (such as a scroll handler) that can be switched on and off.
 */
public interface ToggleInjection {
    void enable();

    void disable();
}
