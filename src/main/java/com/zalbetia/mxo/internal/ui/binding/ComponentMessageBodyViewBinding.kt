/*
 * Binds the message layout and exposes its title, body text, input field and two action views,
 * each found by id under the root through lazyUnsafe.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.ui.R

internal class ComponentMessageBodyViewBinding(
    context: Context,
) : ViewBinding(
    context = context,
    layoutRes = R.layout.th_component_message_root
) {

    // MARK - Views

    val title by lazyUnsafe { root.findViewById<AppCompatTextView>(R.id.th_component_message_body_title) }
    val message by lazyUnsafe { root.findViewById<AppCompatTextView>(R.id.th_component_message_body_text) }
    val input by lazyUnsafe { root.findViewById<AppCompatEditText>(R.id.th_component_message_body_input) }
    /**
     * The negative action is a plain text view while the positive one is a button, so code that
     * styles or wires them must use these differing types.
     */
    val negativeAction by lazyUnsafe { root.findViewById<AppCompatTextView>(R.id.th_component_message_body_negative) }
    val positiveAction by lazyUnsafe { root.findViewById<AppCompatButton>(R.id.th_component_message_body_positive) }
}
