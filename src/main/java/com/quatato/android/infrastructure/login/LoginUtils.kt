/*
 * View and text field helpers; a null field or null text reads as an empty string and counts as
 * empty.
 */
package com.quatato.android.infrastructure.login

import android.view.View

import com.google.android.material.textfield.TextInputEditText

internal fun View.setWidth(width: Int) {
    layoutParams.width = width
}

internal fun TextInputEditText?.textOrEmpty(): String {
    return this?.text?.toString() ?: ""
}

internal fun TextInputEditText?.isNullOrEmpty(): Boolean {
    return this?.text.isNullOrEmpty()
}
