/*
 * Binds the five controls of the capture-activity configuration layout: one text field, two
 * switches and two buttons. Each control is found by ID in the binding's root through a lazyUnsafe
 * delegate. The types are nullable because findViewById returns null when the layout lacks the ID.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatButton

internal class CaptureActivityConfigurationViewBinding(context: Context) :
  ViewBinding(context = context, layoutRes = R.layout.th_view_capture_activity_configuration) {

  /**
   * The lookup lambda runs against root, so the ViewBinding base must have built root before any
   * of these properties is read.
   */
  val viewCaptureActivityName: AppCompatEditText? by lazyUnsafe {
    root.findViewById(R.id.th_capture_activity_configuration_name)
  }

  val viewCaptureActivityEnabled: SwitchCompat? by lazyUnsafe {
    root.findViewById(R.id.th_capture_activity_configuration_switch_enable)
  }

  val viewChooseActivityProposition: TTFAppCompatButton? by lazyUnsafe {
    root.findViewById(R.id.th_capture_activity_configuration_choose_proposition)
  }

  val viewChooseActivity: TTFAppCompatButton? by lazyUnsafe {
    root.findViewById(R.id.th_capture_activity_configuration_choose_activity)
  }

  val viewCaptureActivityCompletion: SwitchCompat? by lazyUnsafe {
    root.findViewById(R.id.th_capture_activity_configuration_switch_completion)
  }
}
