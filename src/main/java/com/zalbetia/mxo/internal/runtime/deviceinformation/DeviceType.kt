/*
 * Lists serializable device categories; kotlinx.serialization encodes each one by its constant
 * name by default.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable

@Serializable
enum class DeviceType {
    GAME_CONSOLE,
    PDA,
    PERSONAL_COMPUTER,
    SMART_TV,
    SMARTPHONE,
    TABLET,
    WEARABLE,
    OTHER
}
