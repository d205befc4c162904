/*
 * Names the touchpoint channels, each carrying a serializable string value; the epic always uses
 * MOBILE.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints

import kotlinx.serialization.Serializable

@Serializable
enum class TouchpointChannel(val value: String) {
    WEB("Web"),
    MOBILE("Mobile"),
    ASSISTED("Assisted"),
    SOCIAL("Social"),
    PHYSICAL("Physical"),
    OUTBOUND("Outbound")
}
