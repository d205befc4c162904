/*
 * Draws the search-result card: a header with the short and long address and a close action, above
 * a row of two equal-width buttons, one for searching near the destination and one for routing.
 * SearchResultCard lays out the column and passes its three click callbacks down.
 * SearchResultActions paints the fading background and the buttons, which only forward their
 * clicks to the given lambdas.
 */
package address.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import buttonconfig.secondaryWideConfig
import buttons.IconTextButton
import colorutils.toComposeColor
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import theme.LocalAppTheme
import titledsection.TitledSectionHeader
import app.layout2.f_2
import app.layout2.j2_2

@Composable
fun SearchResultActions(
    modifier: Modifier = Modifier,
    onNearbyClick: () -> Unit,
    onRoutingClick: () -> Unit,
) {
    // Background fades from transparent to the theme color behind the buttons
    val transparentColor = toComposeColor(LocalAppTheme.current?.colors?.backgroundColor).copy(alpha = 0.0f)
    // Both colors come from the same theme value, so the gradient only changes alpha, and a
    // missing theme passes null to toComposeColor.
    val backgroundColor = toComposeColor(LocalAppTheme.current?.colors?.backgroundColor)
    Row(
        modifier = modifier
            .background(Brush.verticalGradient(listOf(transparentColor, backgroundColor)))
            .padding(dimensionResource(id = R.dimen.margin_medium)),
    ) {
        // Equal weight with fill set to true splits the row's width evenly between the two
        // buttons; both keep a small end margin, so the last button also has space on its right.
        val nearbyModifier = Modifier.padding(end = dimensionResource(id = R.dimen.margin_small)).weight(1.0f, true)
        val nearbyText = stringResource(id = R.string.search_map_location_search_result_at_destination_button_text)
        val nearbyConfig = secondaryWideConfig()
        IconTextButton(nearbyModifier, nearbyText, nearbyConfig, "search_result.at_destination_button", R.drawable.ic24_chargepoint, onClick = { onNearbyClick() })
        val routingModifier = Modifier.padding(end = dimensionResource(id = R.dimen.margin_small)).weight(1.0f, true)
        val routingText = stringResource(id = R.string.search_map_location_search_result_route_button_text)
        val routingConfig = secondaryWideConfig()
        IconTextButton(routingModifier, routingText, routingConfig, "search_result.navigate_button", R.drawable.ic24_routeplanner, onClick = { onRoutingClick() })
    }
}

@Composable
fun SearchResultCard(
    modifier: Modifier = Modifier,
    searchResult: SearchNavRoute.SearchResultArgs,
    onNearbyClick: () -> Unit,
    onRoutingClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(modifier = f_2.w(j2_2.s(modifier, null, 3))) {
        val headerModifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.margin_medium))
        TitledSectionHeader(headerModifier, searchResult.shortAddress, searchResult.longAddress, onCloseClick = onCloseClick)
        // The actions row gets no modifier, so it uses the default Modifier inside the card
        // column.
        SearchResultActions(onNearbyClick = onNearbyClick, onRoutingClick = onRoutingClick)
    }
}
