/*
 * A view model that adds nothing to its base; the color-skin use cases go straight to the
 * superclass constructor.
 */
package com.bravara.lib.mobile_ui.features.filter.operator;

import app.flow4.ColorSkinUseCases;
import app.ui5.ColorSkinViewModel;

public final class OperatorFilterBottomSheetViewModel extends ColorSkinViewModel {
    public OperatorFilterBottomSheetViewModel(ColorSkinUseCases colorSkinUseCases) {
        super(colorSkinUseCases);
    }
}
