/*
 * Adds no members of its own and only passes the given use cases to BaseViewModel.
 */
package com.bravara.mobplus.optin

import com.bravara.lib.ui.base.BaseViewModel
import p8.ColorSkinUseCases

public class OnboardingOptInViewModel(colorSkinUseCases: ColorSkinUseCases) : BaseViewModel(colorSkinUseCases)
