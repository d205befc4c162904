package com.google.android.gms.maps.internal

import android.os.Binder
import android.os.IInterface

/**
 * Device side of Google Maps on the simulated device (see start.PlayServicesDevice): the class that the
 * maps client library loads from the Play services package by this name. It hands out the blank renderer
 * of start.BlankMaps.
 */
class CreatorImpl : Binder() {
    override fun queryLocalInterface(descriptor: String): IInterface? =
        if (descriptor == "com.google.android.gms.maps.internal.ICreator") start.BlankMaps.creator() else null
}
