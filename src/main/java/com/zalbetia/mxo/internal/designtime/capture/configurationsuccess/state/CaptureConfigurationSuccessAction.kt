/*
 * Actions for the reducer that set the success header or message, or clear the whole capture
 * configuration success slice.
 */
package com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.state

internal sealed class CaptureConfigurationSuccessAction {
    data class SetConfigurationSuccessMessage(val message: CharSequence?) : CaptureConfigurationSuccessAction()
    data class SetConfigurationSuccessHeader(val header: CharSequence?) : CaptureConfigurationSuccessAction()
    object ClearState : CaptureConfigurationSuccessAction()
}
