/*
 * Mutable update status plus flags for changed privacy, terms and conditions, and terms of use.
 */
package com.bravara.lib.domain.others.model

import androidx.annotation.Keep

@Keep
data class Version(
        var updateStatus: String,
        var hasPrivacyChanged: Boolean,
        var haveTermsAndConditionsChanged: Boolean,
        var haveTermsOfUseChanged: Boolean
)
