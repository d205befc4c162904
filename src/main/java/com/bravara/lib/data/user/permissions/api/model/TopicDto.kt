/*
 * Gson-read state of one topic: its id, a confirmed flag, and a text version.
 */
package com.bravara.lib.data.user.permissions.api.model

import com.google.gson.annotations.SerializedName

internal data class TopicDto(
    @SerializedName("confirmed") val confirmed: Boolean,
    @SerializedName("textVersion") val textVersion: String,
    @SerializedName("topicId") val topicId: String
)
