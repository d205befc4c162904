/*
 * A view model with no behaviour of its own; it only hands the color-skin use cases to its base
 * class.
 */
package com.bravara.lib.mobile_ui.debug.components.presentation;

import app.flow4.ColorSkinUseCases;
import app.ui5.ColorSkinViewModel;

public final class ReusableComponentsFragmentViewModel extends ColorSkinViewModel {
    public ReusableComponentsFragmentViewModel(ColorSkinUseCases colorSkinUseCases) {
        super(colorSkinUseCases);
    }
}
