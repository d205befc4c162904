package com.bravara.lib.mobile_ui.features.userprofile.deletion

import androidx.databinding.ObservableField
import app.resources.StringResources
import app.flow4.ColorSkinUseCases
import app.ui5.ColorSkinViewModel

class DeleteProfileViewModel(
    useCases: ColorSkinUseCases,
    val resourcesProvider: StringResources,
) : ColorSkinViewModel(useCases) {

    /**
     * The screen's title, body and primary and secondary button texts (DeleteProfileFragment sets
     * them for deleting or leaving the profile).
     */
    val deleteProfileState: ObservableField<String?> = ObservableField()

    val deleteProfileEvents: ObservableField<String?> = ObservableField()

    val deleteProfileResult: ObservableField<String?> = ObservableField()

    val deleteProfileError: ObservableField<String?> = ObservableField()
}
