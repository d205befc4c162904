/*
 * Notification payload parsed by Gson. Each field maps to the JSON key in its SerializedName and
 * defaults to null when that key is missing. The type and event enums are matched by constant
 * name. An unrecognised value becomes null.
 */
package com.bravara.lib.mobile_ui.commons

import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("type") val type: NotificationType? = null,
    @SerializedName("event") val event: NotificationEvent? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("priceInCents") val priceInCents: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("deletedProfile") val deletedProfileName: String? = null,
    @SerializedName("activeProfile") val activeProfileName: String? = null,
    @SerializedName("percentage") val percentage: Int? = null,
) {

    enum class NotificationType {
        CHARGING, GENERIC, FEEDBACK, WEBLINK, PROFILE, DEEPLINK
    }

    enum class NotificationEvent {
        STARTED, STOPPED, DOCUMENT, ACCOUNTED, MESSAGE, RECEIVED, DELETED, SOC_REACHED, MILEAGE_REMINDER
    }
}
