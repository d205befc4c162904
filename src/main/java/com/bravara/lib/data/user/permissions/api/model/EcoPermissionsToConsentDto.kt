/*
 * Consent payload mapped to JSON by Gson, bundling channel and topic choices with the channel text
 * and version, plus ipAddress and issuedAt strings.
 */
package com.bravara.lib.data.user.permissions.api.model

import com.google.gson.annotations.SerializedName

internal data class EcoPermissionsToConsentDto(
    @SerializedName("channelText") val channelText: String,
    @SerializedName("channelTextVersion") val channelTextVersion: String,
    @SerializedName("channels") val channels: List<ChannelToConsentDto>,
    @SerializedName("ipAddress") val ipAddress: String,
    @SerializedName("issuedAt") val issuedAt: String,
    @SerializedName("topics") val topics: List<TopicToConsentDto>
)
