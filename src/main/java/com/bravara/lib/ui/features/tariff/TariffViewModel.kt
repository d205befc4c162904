/*
 * Passes the color skin use cases straight to BaseViewModel, adding nothing else.
 */
package com.bravara.lib.ui.features.tariff

import com.bravara.lib.ui.base.BaseViewModel
import p8.ColorSkinUseCases

class TariffViewModel(
    colorSkinUseCases: ColorSkinUseCases
) : BaseViewModel(colorSkinUseCases)
