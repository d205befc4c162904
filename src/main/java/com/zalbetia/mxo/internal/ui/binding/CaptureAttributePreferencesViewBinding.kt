/*
 * Binds the empty-state text and the entries list of the capture-attribute preferences layout.
 * Both are found by ID in root through lazyUnsafe and are nullable in case the layout lacks them.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.lazyUnsafe

internal class CaptureAttributePreferencesViewBinding(context: Context) :
  ViewBinding(context = context, layoutRes = R.layout.th_view_capture_attribute_preferences) {

  val emptyView: AppCompatTextView? by lazyUnsafe {
    root.findViewById(R.id.th_capture_attribute_preferences_empty)
  }

  val entries: RecyclerView? by lazyUnsafe {
    root.findViewById(R.id.th_capture_attribute_preferences_entries)
  }
}
