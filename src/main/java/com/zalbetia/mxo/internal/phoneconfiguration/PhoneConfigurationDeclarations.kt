/*
 * Maps an Android Configuration orientation to Orientation; every value other than landscape,
 * including undefined, becomes PORTRAIT.
 */
package com.zalbetia.mxo.internal.phoneconfiguration

import android.content.res.Configuration

internal fun Configuration.getOrientation(): Orientation =
    when (orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
        else -> Orientation.PORTRAIT
    }
