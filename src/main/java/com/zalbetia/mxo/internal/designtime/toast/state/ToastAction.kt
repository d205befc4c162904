/*
 * Defines the action that asks for a toast showing a system code.
 */
package com.zalbetia.mxo.internal.designtime.toast.state

import com.zalbetia.mxo.internal.logging.SystemCode

internal sealed class ToastAction {
    data class ShowToast(val systemCode: SystemCode) : ToastAction()
}
