/*
 * A ColorSkinViewModel subclass that adds nothing; its constructor only hands the
 * ColorSkinUseCases to the superclass.
 */
package com.bravara.lib.mobile_ui.startcharging;

import app.ui5.ColorSkinViewModel;

import app.flow4.ColorSkinUseCases;

public final class StartChargingActivityViewModel extends ColorSkinViewModel {
    public StartChargingActivityViewModel(ColorSkinUseCases colorSkinUseCases) {
        super(colorSkinUseCases);
    }
}
