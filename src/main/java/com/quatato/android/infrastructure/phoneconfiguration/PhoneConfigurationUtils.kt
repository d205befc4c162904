/*
 * Only ORIENTATION_LANDSCAPE becomes LANDSCAPE; every other value, including undefined, becomes
 * PORTRAIT.
 */
package com.quatato.android.infrastructure.phoneconfiguration

import android.content.res.Configuration

internal fun Configuration.getOrientation() = when (orientation) {
    Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
    else -> Orientation.PORTRAIT
}
