package com.bravara.lib.mobile_ui.optin;

import core.ViewModelContext;

import base.BaseViewModel;

/**
 * Adds nothing to BaseViewModel; the handle goes straight to it.
 */
public final class OnboardingOptInViewModel extends BaseViewModel {
    public OnboardingOptInViewModel(ViewModelContext handle) {
        super(handle);
    }
}
