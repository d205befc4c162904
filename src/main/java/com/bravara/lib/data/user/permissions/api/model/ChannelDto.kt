/*
 * Gson-read record of one channel's type and its accepted flag.
 */
package com.bravara.lib.data.user.permissions.api.model

import com.google.gson.annotations.SerializedName

internal data class ChannelDto(
    @SerializedName("accepted") val accepted: Boolean,
    @SerializedName("type") val type: String
)
