/*
 * Adapts TextWatcher to one callback that gets the full text after each edit; the extension
 * attaches it to a TextView.
 */
package com.quatato.android.infrastructure.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

internal class AfterTextChange(
    private val afterTextChanged: (String) -> Unit
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty string.
        afterTextChanged(s?.toString() ?: "")
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) = Unit
}

internal fun TextView.afterTextChanged(afterTextChange: (String) -> Unit) =
    addTextChangedListener(AfterTextChange(afterTextChange))
