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
     * The screen's title, body and primary and secondary button texts, as the layout binding reads
     * them.
     */
    @JvmField
    val titleText: ObservableField<String?> = ObservableField()

    @JvmField
    val bodyText: ObservableField<String?> = ObservableField()

    @JvmField
    val primaryButtonText: ObservableField<String?> = ObservableField()

    @JvmField
    val secondaryButtonText: ObservableField<String?> = ObservableField()

    /** The same four texts under the names DeleteProfileFragment sets them by. */
    val deleteProfileState: ObservableField<String?>
        get() = titleText

    val deleteProfileEvents: ObservableField<String?>
        get() = bodyText

    val deleteProfileResult: ObservableField<String?>
        get() = primaryButtonText

    val deleteProfileError: ObservableField<String?>
        get() = secondaryButtonText
}
