/*
 * Draws the pieces of the points-of-interest list. PointOfInterestItem renders one category block:
 * a header with the category's icon and localized name, followed by one PointOfInterestRow per
 * entry. PointOfInterestSource renders the centred footnote that PointsOfInterestContent places
 * after all blocks. The category is mapped twice, to a drawable through poiCategoryIcon and to a
 * label here, and the two mappings are separate, so a category can have a label without an icon.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.chargingstations.model.PointOfInterest
import app.chargingstations.model.PointOfInterestCategory
import app.chargingstations.model.PointsOfInterestBySubCategories
import com.bravara.ev.R
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

// PointOfInterestItem, PointOfInterestRow and PointOfInterestSource of the R8-merged
// app/ui11/ComposeScreens.kt (kept out of the build): the rows of the points-of-interest list.

@Composable
fun PointOfInterestItem(item: PointsOfInterestBySubCategories) {
    val pointOfInterestType = item.category
    Column(
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.default_margin_small))
    ) {
        // The header row is inset by default_text_spacer, the same horizontal inset
        // PointOfInterestRow uses, so headers and entries line up at the start.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(R.dimen.default_text_spacer))
        ) {
            // CategoryIcon draws nothing for resource 0. LEISURE, which has a label below but no
            // branch in poiCategoryIcon, therefore gets a header with text only.
            CategoryIcon(icon = poiCategoryIcon(pointOfInterestType))
            val colors = LocalAppColors.current
            // Unlike the icon mapping, SUPERMARKET and SHOPPING get different labels here,
            // although they share one icon.
            val categoryLabelResId = when (pointOfInterestType) {
                PointOfInterestCategory.TOILET -> R.string.point_of_interest_item_toilet
                PointOfInterestCategory.DIY_STORE -> R.string.point_of_interest_item_diy_store
                PointOfInterestCategory.RESTAURANT -> R.string.point_of_interest_item_restaurant
                PointOfInterestCategory.CAFE_BAKERY -> R.string.point_of_interest_item_cafe_and_bakery
                PointOfInterestCategory.PLAYGROUND -> R.string.point_of_interest_item_playground
                PointOfInterestCategory.FAST_FOOD -> R.string.point_of_interest_item_fast_food
                PointOfInterestCategory.SUPERMARKET -> R.string.point_of_interest_item_supermarket
                PointOfInterestCategory.KIOSK -> R.string.point_of_interest_item_kiosk
                PointOfInterestCategory.PARK -> R.string.point_of_interest_item_park
                PointOfInterestCategory.SEATING -> R.string.point_of_interest_item_seating_area
                PointOfInterestCategory.FOOD -> R.string.point_of_interest_item_food
                PointOfInterestCategory.SHOPPING -> R.string.point_of_interest_item_shops
                PointOfInterestCategory.CHEMIST -> R.string.point_of_interest_item_drugstore
                PointOfInterestCategory.LEISURE -> R.string.point_of_interest_item_leisure
                else -> 0
            }
            val categoryDescription = stringResource(id = categoryLabelResId)
            // The label sits to the right of the icon in the same row, padded on all sides with
            // margin_small.
            Text(
                text = categoryDescription,
                modifier = Modifier.padding(dimensionResource(R.dimen.margin_small)),
                color = themeColor(colors?.text?.primary),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.subtitle
            )
        }
        // Each point of interest gets one row under the category header. A null list renders
        // only the header.
        item.pointsOfInterest?.map { pointOfInterest ->
            PointOfInterestRow(
                pointOfInterest = pointOfInterest
            )
        }
    }
}

@Composable
fun PointOfInterestRow(
    modifier: Modifier = Modifier,
    pointOfInterest: PointOfInterest,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The name is indented further with margin_extra_large on top of the shared row inset, setting
    // entries off under their header. SpaceBetween, together with the name's weight, pushes the
    // distance to the end edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.default_text_spacer)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the name all remaining width, so the distance stays at the end of
        // the row. A null name renders as empty text.
        Text(
            text = pointOfInterest.name.orEmpty(),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimensionResource(R.dimen.default_margin_very_small))
                .padding(start = dimensionResource(R.dimen.margin_extra_large)),
            color = themeColor(colors?.text?.primary),
            textAlign = TextAlign.Start,
            style = typography.body
        )
        // The distance is shown only when present, as the raw number followed by the
        // unit_meter string, e.g. 250 followed by that unit.
        pointOfInterest.distanceInM?.let { distance ->
            Text(
                text = "$distance ${stringResource(id = R.string.unit_meter)}",
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.default_margin_very_small)),
                color = themeColor(colors?.text?.secondary),
                textAlign = TextAlign.Center,
                style = typography.body
            )
        }
    }
}

/**
 * The source note is full-width, secondary-coloured footnote text, centred, with margin_large
 * above and below. It takes no parameters, so every list shows the same string.
 */
@Composable
fun PointOfInterestSource() {
    val sourceText = stringResource(id = R.string.point_of_interest_source_text)
    Text(
        text = sourceText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.margin_large)),
        color = themeColor(LocalAppColors.current?.text?.secondary),
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.footnote
    )
}
