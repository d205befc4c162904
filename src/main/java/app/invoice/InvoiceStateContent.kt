/*
 * Picks, by a kind number, what to draw for one part of the invoices section. Kinds 0 and 1 and
 * any value outside 0 to 2 draw an empty-state card, and only when the list is empty; they differ
 * in padding and message. Kind 2 draws a bordered, centred column holding the list whether it is
 * empty or not.
 */
package app.invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.editing.ViewUtils
import app.theme.LocalDimensions
import app.session2.ThemeColors
import cards.RoundedCardSurface
import colors.colorOf
import com.bravara.ev.R
import lists.ListContent
import text.UiText

@Composable
fun InvoiceStateContent(
    // Selects which of the list items this call renders.
    kind: Int,
    invoices: ArrayList<*>
) {
    when (kind) {
        // Kind 0 pads the no-invoices card above, while kind 1 pads the same card below.
        0 -> {
            if (invoices.isEmpty()) {
                val top = dimensionResource(R.dimen.default_margin_large)
                RoundedCardSurface(
                    Modifier.padding(top = top),
                    UiText(stringResource(R.string.profile_invoices_no_invoices_empty_body), null)
                )
            }
        }
        1 -> {
            if (invoices.isEmpty()) {
                val bottom = dimensionResource(R.dimen.default_margin_large)
                RoundedCardSurface(
                    Modifier.padding(bottom = bottom),
                    UiText(stringResource(R.string.profile_invoices_no_invoices_empty_body), null)
                )
            }
        }
        // Kind 2 pads the column sideways by the small margin and above by the large margin.
        2 -> {
            val horizontal = dimensionResource(R.dimen.default_margin_small)
            val modifier = Modifier
                .padding(horizontal = horizontal)
                .padding(top = dimensionResource(R.dimen.default_margin_large))
            val alignment = Alignment.CenterHorizontally
            val arrangement = Arrangement.Center
            // The safe cast gives null only for a null local value; a value of another type throws
            // ClassCastException. A null result passes a null divider to colorOf.
            val themeColors = LocalDimensions.current as ThemeColors?
            val divider = themeColors?.getPaletteColors()?.getDivider()
            val borderColor = colorOf(divider)
            // The list content is rebuilt only when the list changes.
            val content = remember(invoices) { ListContent(1, invoices) }
            // The remembered content is passed as the last argument, so the list is drawn inside
            // the bordered column.
            ViewUtils.renderBorderedColumn(
                modifier, arrangement, alignment, false, 0.0f, borderColor, content
            )
        }
        else -> {
            // Any other kind shows the no-transactions text, padded sideways and above.
            if (invoices.isEmpty()) {
                val horizontal = dimensionResource(R.dimen.default_margin_small)
                RoundedCardSurface(
                    Modifier
                        .padding(horizontal = horizontal)
                        .padding(top = dimensionResource(R.dimen.default_margin_large)),
                    UiText(stringResource(R.string.profile_invoices_no_transactions_empty_body), null)
                )
            }
        }
    }
}
