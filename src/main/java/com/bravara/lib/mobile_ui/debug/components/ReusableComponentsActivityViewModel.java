package com.bravara.lib.mobile_ui.debug.components;

import core.ViewModelContext;

import base.BaseViewModel;

/**
 * Adds nothing to BaseViewModel; the handle goes straight to it.
 */
public final class ReusableComponentsActivityViewModel extends BaseViewModel {
    public ReusableComponentsActivityViewModel(ViewModelContext handle) {
        super(handle);
    }
}
