package com.bravara.lib.mobile_ui.navdrawer.viewmodel;

import app.flow4.ColorSkinUseCases;

import app.ui5.ColorSkinViewModel;

/**
 * Adds nothing to ColorSkinViewModel; the handle goes straight to it.
 */
public final class MenuItemViewModel extends ColorSkinViewModel {
    public MenuItemViewModel(ColorSkinUseCases handle) {
        super(handle);
    }
}
