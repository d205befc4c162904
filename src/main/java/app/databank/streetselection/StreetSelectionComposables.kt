/*
 * Supplies composable pieces for the street search list: a placeholder text and an item shown when
 * a search finds nothing. Both are exposed as lambda values, so callers pass them straight in as
 * slots rather than calling functions.
 */
package app.databank.streetselection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.bravara.ev.R
import app.theme.LocalAppTypography
import app.theme.LocalThemeOverrides
import yb.toComposeColor

internal object StreetSelectionComposables {

    val placeholderContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.user_data_address_input_street_placeholder))
    }

    /**
     * Wraps the private item() in a LazyItemScope lambda so it can be handed to a lazy list as one
     * item's content.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = { item() }

    // Content shown when the street search has no results.
    @Composable
    private fun LazyItemScope.item() {
        // Fills the width and sits a large margin below the item above, stacking the title over
        // the description.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.margin_large)),
            verticalArrangement = z1.k_2.g,
            horizontalAlignment = s3.c_2.X
        ) {
            Text(
                text = stringResource(R.string.address_data_street_search_not_found_title),
                modifier = Modifier.fillMaxWidth(),
                color = toComposeColor(LocalThemeOverrides.current?.textColors?.primary),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title
            )
            // The description gets a medium top gap, the secondary text color and a fixed 18sp
            // line height over the body style.
            Text(
                text = stringResource(R.string.address_data_street_search_not_found_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.margin_medium)),
                color = toComposeColor(LocalThemeOverrides.current?.textColors?.secondary),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.copy(lineHeight = 18.sp)
            )
        }
    }
}
