/*
 * Connects an input field's validation to Android's text-change callbacks; only the after-edit
 * callback does anything.
 */
package com.bravara.lib.mobile_ui.views

import android.text.Editable
import android.text.TextWatcher

/** Re-validates [inputField] after every edit of its text. */
class InputFieldTextWatcher(private val inputField: InputFieldView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // By now the Editable holds the changed text, so validate() sees it.
        inputField.validate()
    }
}
