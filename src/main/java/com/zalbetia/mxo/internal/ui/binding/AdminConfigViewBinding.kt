/*
 * Exposes three controls of the admin config layout by ID. Each getter calls findViewById on the
 * binding's root on every read and yields null when the layout has no view with that ID.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatButton

internal class AdminConfigViewBinding(context: Context) :
  ViewBinding(context = context, layoutRes = R.layout.th_view_admin_config) {

  val enabledCheckbox: SwitchCompat?
    get() = root.findViewById(R.id.th_admin_config_log_enabled)

  val shareButton: TTFAppCompatButton?
    get() = root.findViewById(R.id.th_admin_config_share_label)

  val sdkConfigButton: TTFAppCompatButton?
    get() = root.findViewById(R.id.th_admin_config_nav_to_sdk_config)
}
