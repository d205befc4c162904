package com.zalbetia.mxo.internal.ui.components;

/**
 * A reusable piece of UI (navigation, menu, message, loading, search) that its owner destroys when done.
 */
public interface UiComponent {
    void destroy();
}
