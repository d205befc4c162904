package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * @param value Textual representation of the channel
 */
@Serializable
enum class ChannelObject(val value: String) {

    /**
     * Serialization writes the constant name, such as WEB, not value.
     */
    WEB("Web"),

    MOBILE("Mobile"),

    ASSISTED("Assisted"),

    SOCIAL("Social"),

    PHYSICAL("Physical"),

    OUTBOUND("Outbound"),
}
