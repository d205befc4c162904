/*
 * Topic entry in the consent payload; unlike TopicDto it also carries the text beside textVersion.
 */
package com.bravara.lib.data.user.permissions.api.model

import com.google.gson.annotations.SerializedName

internal data class TopicToConsentDto(
    @SerializedName("confirmed") val confirmed: Boolean,
    @SerializedName("text") val text: String,
    @SerializedName("textVersion") val textVersion: String,
    @SerializedName("topicId") val topicId: String
)
