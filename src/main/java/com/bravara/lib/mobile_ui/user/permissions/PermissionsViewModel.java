/*
 * A ColorSkinViewModel subclass with no behavior of its own; its constructor forwards
 * ColorSkinUseCases to the superclass.
 */
package com.bravara.lib.mobile_ui.user.permissions;

import app.ui5.ColorSkinViewModel;

import app.flow4.ColorSkinUseCases;

public final class PermissionsViewModel extends ColorSkinViewModel {
    public PermissionsViewModel(ColorSkinUseCases colorSkinUseCases) {
        super(colorSkinUseCases);
    }
}
