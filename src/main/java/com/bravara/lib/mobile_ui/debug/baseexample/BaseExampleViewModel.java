package com.bravara.lib.mobile_ui.debug.baseexample;

import app.flow4.ColorSkinUseCases;

import app.ui5.ColorSkinViewModel;

/**
 * Adds nothing to ColorSkinViewModel; the handle goes straight to it.
 */
public final class BaseExampleViewModel extends ColorSkinViewModel {
    public BaseExampleViewModel(ColorSkinUseCases handle) {
        super(handle);
    }
}
