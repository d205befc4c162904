package com.bravara.lib.mobile_ui.optin;

import app.flow4.ColorSkinUseCases;

import app.ui5.ColorSkinViewModel;

/**
 * Adds nothing to ColorSkinViewModel; the handle goes straight to it.
 */
public final class OnboardingOptInViewModel extends ColorSkinViewModel {
    public OnboardingOptInViewModel(ColorSkinUseCases handle) {
        super(handle);
    }
}
