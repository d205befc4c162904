/*
 * Binds the text field, the switch and the attribute-choice button of the capture-attribute
 * configuration layout. Each one is resolved by ID from root through lazyUnsafe, and it is null
 * when the layout has no matching view.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatButton

internal class CaptureAttributeConfigurationViewBinding(context: Context) :
  ViewBinding(context = context, layoutRes = R.layout.th_view_capture_attribute_configuration) {

  val viewCaptureAttributeName: AppCompatEditText? by lazyUnsafe {
    root.findViewById(R.id.th_capture_attribute_configuration_name)
  }

  /**
   * The ID here has no "switch" segment, unlike the enable switch in the activity configuration
   * layout.
   */
  val viewCaptureAttributeEnabled: SwitchCompat? by lazyUnsafe {
    root.findViewById(R.id.th_capture_attribute_configuration_enabled)
  }

  val viewChooseCustomerAttribute: TTFAppCompatButton? by lazyUnsafe {
    root.findViewById(R.id.th_capture_attribute_configuration_choose_attribute)
  }
}
