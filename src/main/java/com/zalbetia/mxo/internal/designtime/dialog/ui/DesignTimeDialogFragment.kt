package com.zalbetia.mxo.internal.designtime.dialog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.zalbetia.mxo.internal.designtime.R

/**
 * A [Fragment] that shows no UI of its own.
 */
class DesignTimeDialogFragment : Fragment() {

    /**
     * Always returns a view, even though this fragment displays nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // We don't show any UI in the base fragment, so return a dummy view:
        return View(ContextThemeWrapper(inflater.context, R.style.QuatatoTransparent)).apply {
            // GONE keeps the placeholder from taking layout space or drawing.
            visibility = View.GONE
        }
    }
}
