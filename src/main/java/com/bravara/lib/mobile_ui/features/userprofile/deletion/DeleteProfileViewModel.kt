package com.bravara.lib.mobile_ui.features.userprofile.deletion

import androidx.databinding.ObservableField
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
    val deleteProfileState: ObservableField<Boolean?> = ObservableField()

    val deleteProfileEvents: ObservableField<List<DeleteProfileEvent>> = ObservableField()

    val deleteProfileResult: ObservableField<Boolean?> = ObservableField()

    val deleteProfileError: ObservableField<ErrorContent?> = ObservableField()
}
