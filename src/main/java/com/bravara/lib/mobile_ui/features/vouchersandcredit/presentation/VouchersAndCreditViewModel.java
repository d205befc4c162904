/*
 * A view model with no logic of its own that forwards the color-skin use cases to its base.
 */
package com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation;

import app.flow4.ColorSkinUseCases;
import app.ui5.ColorSkinViewModel;

public final class VouchersAndCreditViewModel extends ColorSkinViewModel {
    public VouchersAndCreditViewModel(ColorSkinUseCases colorSkinUseCases) {
        super(colorSkinUseCases);
    }
}
