/*
 * Presenter for MessageView that adds dismissal and handling of negative and positive clicks.
 */
package com.zalbetia.mxo.internal.ui.components.message

import com.zalbetia.mxo.internal.ui.mvp.UiPresenter

internal interface MessagePresenter : UiPresenter<MessageView> {
    fun dismiss()
    fun onNegativeClick()
    fun onPositiveClick()
}
