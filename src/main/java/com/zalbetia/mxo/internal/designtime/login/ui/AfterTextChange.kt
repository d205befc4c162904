package com.zalbetia.mxo.internal.designtime.login.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Wrapper for [android.text.TextWatcher] used for responding to text changed event.
 *
 * @param body the callback to be executed when text is changed
 */
private class AfterTextChange(private val body: (Editable?) -> Unit) : TextWatcher {

    /**
     * Text changed callback.
     */
    override fun afterTextChanged(editable: Editable?) = body(editable)

    // Unused

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Only afterTextChanged forwards to the callback; this and beforeTextChanged do nothing.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}

/**
 * Extension method for attaching a [AfterTextChange] to a [TextView] using [android.text.TextWatcher].
 *
 * @param afterTextChange The body executed when text is changed
 */
internal fun TextView.afterTextChanged(afterTextChange: (Editable?) -> Unit) {
    // Each call adds another watcher without removing earlier ones, so repeated calls run every
    // callback.
    this.addTextChangedListener(AfterTextChange(afterTextChange))
}
