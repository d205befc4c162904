/*
 * Header and message text for the success slice, both null until an action sets them.
 */
package com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.state

import com.zalbetia.mxo.internal.KeepName

@KeepName
internal data class CaptureConfigurationSuccessState(val message: CharSequence? = null, val header: CharSequence? = null)
