/*
 * Tracks whether a touchpoint create is in progress, the last create failure's code and error, and
 * the current touchpoint id.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.logging.SystemCode

@KeepName
internal data class TouchpointsState(
    val isCreatingTouchpoint: Boolean = false,
    val createTouchpointSystemCode: SystemCode? = null,
    val createTouchpointError: Throwable? = null,
    val currentTouchpointId: String? = null,
)
