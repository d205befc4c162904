/*
 * Provides one shared composable lambda for an item in the invoice overview list. It passes the
 * bottom spacer dimension resource, a bare Modifier and the current composer twice to an external
 * call.
 */
package app.invoice.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.bravara.ev.R

object InvoiceOverviewSpacer {
    // Bottom spacer item of the invoice overview list
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        com.google.android.gms.internal.icing.a_2.q(
            R.dimen.invoice_overview_bottom_spacer,
            currentComposer,
            Modifier,
            currentComposer
        )
    }
}
