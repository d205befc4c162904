/*
 * Gson-mapped permissions record: channel and topic lists with their states, the channel text
 * version, and an isDefault flag.
 */
package com.bravara.lib.data.user.permissions.api.model

import com.google.gson.annotations.SerializedName

internal data class EcoPermissionsDto(
    @SerializedName("channelTextVersion") val channelTextVersion: String,
    @SerializedName("channels") val channels: List<ChannelDto>,
    @SerializedName("topics") val topics: List<TopicDto>,
    @SerializedName("isDefault") val isDefault: Boolean
)
