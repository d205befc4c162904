package com.bravara.lib.mobile_ui.debug.baseexample;

import core.ViewModelContext;

import base.BaseViewModel;

/**
 * Adds nothing to BaseViewModel; the handle goes straight to it.
 */
public final class BaseExampleViewModel extends BaseViewModel {
    public BaseExampleViewModel(ViewModelContext handle) {
        super(handle);
    }
}
