/*
 * Binds the compose-view layout and InvoiceBaseViewModel to BaseFragment for subclasses to extend.
 */
package app.hilt

import app.ui.binding.ComposeBackgroundBinding2
import app.ui5.BaseFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.invoice.presentation.InvoiceBaseViewModel

abstract class InvoiceBaseFragment :
    BaseFragment<InvoiceBaseViewModel, ComposeBackgroundBinding2>(
        R.layout.fragment_compose_view,
        InvoiceBaseViewModel::class,
    )
