/*
 * Passes a device location, null included, to the state store as an update action unless the SDK
 * is disabled.
 */
@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import android.location.Location
import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.features.interactions.DeviceInformationAction

fun process(location: Location?) {
    guardSdkDisabled {
        OneInternalProvider.getStateStore().dispatch(DeviceInformationAction.UpdateLocation(location))
    }
}
