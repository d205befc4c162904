/*
 * View helpers for the login form: setWidth changes the existing layout params, and the nullable
 * helpers treat a missing field as empty text.
 */
package com.zalbetia.mxo.internal.designtime.login.ui

import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText

fun View.setWidth(width: Int) {
    val layoutParams: ViewGroup.LayoutParams = this.layoutParams
    layoutParams.width = width
}

fun TextInputEditText?.isNullOrEmpty(): Boolean = this?.text.isNullOrEmpty()

fun TextInputEditText?.textOrEmpty(): String = this?.text?.toString() ?: ""
