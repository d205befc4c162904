package com.zalbetia.mxo.internal.ui.components.message;

/**
 * Receives the clicks on the buttons of a message shown by {@link UiComponentMessage}.
 */
public interface UiComponentMessageListener {
    void onMessageNegativeClick();

    void onMessagePositiveClick();
}
