/*
 * Lists serializable operating system families, each encoded by its constant name by default.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable

@Serializable
enum class OperatingSystemName {
    ANDROID,
    WINDOWS,
    IOS,
    OSX,
    LINUX,
    OTHER
}
