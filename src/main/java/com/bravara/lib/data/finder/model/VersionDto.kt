package com.bravara.lib.data.finder.model

import androidx.annotation.Keep
import com.bravara.lib.domain.others.model.Version
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, which Gson fills by reflection.
 */
@Keep
data class VersionDto(
    @SerializedName("appUpdateStatus")
    var updateStatus: String,

    @SerializedName("privacyChanged")
    var hasPrivacyChanged: Boolean,

    @SerializedName("termsAndConditionsChanged")
    var haveTermsAndConditionsChanged: Boolean,

    @SerializedName("termsOfUseChanged")
    var haveTermsOfUseChanged: Boolean,
) {

    fun toDomain() =
        Version(
            updateStatus = updateStatus,
            hasPrivacyChanged = hasPrivacyChanged,
            haveTermsAndConditionsChanged = haveTermsAndConditionsChanged,
            haveTermsOfUseChanged = haveTermsOfUseChanged
        )
}
