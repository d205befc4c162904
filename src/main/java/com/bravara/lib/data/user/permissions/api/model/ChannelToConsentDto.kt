/*
 * Channel type and accepted flag for the consent payload's channel list.
 */
package com.bravara.lib.data.user.permissions.api.model

import com.google.gson.annotations.SerializedName

internal data class ChannelToConsentDto(
    @SerializedName("accepted") val accepted: Boolean,
    @SerializedName("type") val type: String
)
