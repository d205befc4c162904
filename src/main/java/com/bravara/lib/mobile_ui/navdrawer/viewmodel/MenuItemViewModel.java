package com.bravara.lib.mobile_ui.navdrawer.viewmodel;

import core.ViewModelContext;

import base.BaseViewModel;

/**
 * Adds nothing to BaseViewModel; the handle goes straight to it.
 */
public final class MenuItemViewModel extends BaseViewModel {
    public MenuItemViewModel(ViewModelContext handle) {
        super(handle);
    }
}
