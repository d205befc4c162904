package com.bravara.lib.mobile_ui.debug.components;

import app.flow4.ColorSkinUseCases;

import app.ui5.ColorSkinViewModel;

/**
 * Adds nothing to ColorSkinViewModel; the handle goes straight to it.
 */
public final class ReusableComponentsActivityViewModel extends ColorSkinViewModel {
    public ReusableComponentsActivityViewModel(ColorSkinUseCases handle) {
        super(handle);
    }
}
