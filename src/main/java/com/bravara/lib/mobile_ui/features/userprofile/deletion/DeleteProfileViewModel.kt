package com.bravara.lib.mobile_ui.features.userprofile.deletion

import c7.h_2
import app.resources.StringResources
import app.flow4.ColorSkinUseCases
import app.ui5.ColorSkinViewModel

class DeleteProfileViewModel(
    useCases: ColorSkinUseCases,
    private val resourcesProvider: StringResources,
) : ColorSkinViewModel(useCases) {

    /**
     * The nullable Boolean leaves room for a third state besides true and false.
     */
    val deleteProfileState: h_2<Boolean?> = h_2()

    val deleteProfileEvents: h_2<List<DeleteProfileEvent>> = h_2()

    val deleteProfileResult: h_2<Boolean?> = h_2()

    val deleteProfileError: h_2<ErrorContent?> = h_2()
}
