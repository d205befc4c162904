/*
 * Adapts a callback to TextWatcher, passing the whole current text to it on each change; the
 * before and after hooks do nothing.
 */
package com.quatato.android.infrastructure.features.adminconfig.sdkconfig

import android.text.Editable
import android.text.TextWatcher

internal class SiteKeyTextWatcher(private val block: (String) -> Unit): TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(editable: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun onTextChanged(editable: CharSequence?, start: Int, before: Int, count: Int) {
        block(editable.toString())
    }
}
