/*
 * Binds the title text, the message text and the close button of the capture configuration success
 * layout. Each is looked up by ID in the binding's root through a lazyUnsafe delegate, and it is
 * typed nullable because findViewById may find no match.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.lazyUnsafe

internal class CaptureConfigurationSuccessViewBinding(context: Context) :
  ViewBinding(context = context, layoutRes = R.layout.th_view_capture_configuration_success) {

  val viewHeader: AppCompatTextView? by lazyUnsafe {
    root.findViewById(R.id.th_capture_configuration_success_body_title_text)
  }

  val viewMessage: AppCompatTextView? by lazyUnsafe {
    root.findViewById(R.id.th_capture_configuration_success_body_message_text)
  }

  /**
   * This is a plain AppCompatButton, not the TTFAppCompatButton the other bindings use.
   */
  val viewClose: AppCompatButton? by lazyUnsafe {
    root.findViewById(R.id.th_capture_configuration_success_body_close_button)
  }
}
