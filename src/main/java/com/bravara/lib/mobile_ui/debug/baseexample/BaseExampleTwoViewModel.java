/*
 * Keeps enabled and text state for a debug screen, starting at false and an empty string, and
 * passes each incoming message event's text into text.
 */
package com.bravara.lib.mobile_ui.debug.baseexample;

import core.ViewModelContext;

import androidx.lifecycle.S_2;

import base.BaseViewModel;

import events.MessageEvent;

public final class BaseExampleTwoViewModel extends BaseViewModel {
    public final S_2 enabled;
    public final S_2 text;

    public BaseExampleTwoViewModel(ViewModelContext handle) {
        super(handle);
        this.enabled = new S_2(false);
        this.text = new S_2("");
    }

    @Override
    public final void onMessage(MessageEvent event) {
        this.text.k(event.message);
    }
}
