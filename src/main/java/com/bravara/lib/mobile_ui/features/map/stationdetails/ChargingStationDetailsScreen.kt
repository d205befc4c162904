/*
 * Shows one charging station's details as a scrolling column of sections fed by the view model's
 * stationDetailsState, with a route button pinned over its bottom edge and the UI-state overlay
 * drawn on top. Taps leave the screen in three ways: a picture starts
 * ChargingStationGalleryActivity, the charging-point button starts IxvaVelOverviewActivity with
 * the loaded station, and the route button passes the station's coordinates to openMapNavigation.
 * Two pieces of state decide what floats above the column: a remembered flag for the support
 * dialog, and the view model's navigation state, where an OpenPoiScreen value shows the
 * points-of-interest sheet until closing resets it to StatelessMarker.primary. Every section but
 * the information section hides itself when its data is missing.
 */
package com.bravara.lib.mobile_ui.features.map.stationdetails

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.charging2.ChargingStationDetailsUiState
import app.charging2.OpenPoiScreen
import app.charging2.OpeningHours
import app.charging2.StatelessMarker
import app.chargingstations.model.ChargingStationImage
import app.chargingstations.model.PointOfInterestCategory
import app.core.MixedComponent
import app.sheet.ContentSheet
import app.ui.charging.ChargingStationImages
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryActivity
import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewActivity
import components.CategoryIcon
import components.PointsOfInterestScreen
import components.PrimaryActionButton
import components.UiStateBody
import components.poiCategoryIcon
import navigation.openMapNavigation
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor
import java.io.Serializable
import timber.log.Timber

/**
 * The details of one charging station (the start of the station module): its operator, address,
 * pictures, nearby points of interest, opening hours, available charging points, authentication
 * methods, price and blocking fee, and the station's information, in the order of the loading
 * placeholder. At the bottom the route button opens route guidance to the station. The charging
 * points open the charging-point overview, and the help button the operator's support dialog.
 * Close goes back through the module's navigator.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChargingStationDetailsScreen(navigator: MixedComponent, viewModel: ChargingStationDetailsViewModel) {
    // Collecting the state flow makes the screen recompose with each new details state; details is
    // the data part that every section below reads.
    val uiState by viewModel.stationDetailsState.collectAsState()
    val details = uiState.dataState
    val context = LocalContext.current
    // Remembered across recompositions so the support dialog stays open until it is dismissed; it
    // is not kept across a configuration change.
    var showSupport by remember { mutableStateOf(false) }

    // The Box stacks three layers in order: the scrolling column, the route button aligned to its
    // bottom, and UiStateBody last, so the loading or error overlay is drawn above both.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Header(details, onClose = navigator::navigateBack)
            // The pictures go to the gallery as one JSON string built with ChargingStationImages'
            // json and imagesSerializer; only entries that are ChargingStationImage are encoded.
            StationImages(details.images) { index ->
                // The gallery opens at the tapped picture with the station's id and its pictures.
                val images = ChargingStationImages(details.images.filterIsInstance<ChargingStationImage>())
                context.startActivity(
                    Intent(context, ChargingStationGalleryActivity::class.java)
                        .putExtra("slider_image_clicked_index", index)
                        .putExtra("station_id", viewModel.chargingStation?.stationId as Serializable?)
                        .putExtra("station_images", ChargingStationImages.json.encodeToString(ChargingStationImages.imagesSerializer, images))
                )
            }
            // The click hands the tapped category to the view model, which is expected to set the
            // OpenPoiScreen state read further down.
            PointsOfInterestSection(details.pointsOfInterests, viewModel::onPointOfInterestClicked)
            OpeningHoursSection(details.openingHours, details.isTwentyFourSeven)
            // When the view model has no loaded station the tap does nothing, because the let
            // block never runs.
            AvailabilitySection(details) {
                // The overview shows the charging points of the loaded station.
                viewModel.chargingStation?.let { station ->
                    context.startActivity(
                        Intent(context, IxvaVelOverviewActivity::class.java)
                            .putExtra("charging_station_for_overview", station)
                    )
                }
            }
            AuthenticationSection(details)
            PriceSection(details.price, details.isPriceReductionActive, details.blockingFeeDescription)
            InformationSection(details.stationInformation, details.lastUpdatedTime) { showSupport = true }
            // Leaves room equal to the bottom buttons' height, so the last section can scroll
            // clear of the route button that overlaps the column.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.details_bottom_buttons_height)))
        }
        // The route button exists only while the state carries its text; a null routeButtonText
        // hides it entirely.
        details.routeButtonText?.let { text ->
            PrimaryActionButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.default_margin_small)),
                text = text,
                onClick = {
                    val location = viewModel.chargingStation?.location
                    (context as? Activity)?.let { openMapNavigation(location?.latitude, location?.longitude, it) }
                },
            )
        }
        // Drawn after the column and the button, so its content covers them while it shows.
        UiStateBody(uiState)
    }

    // A tapped point-of-interest category opens the station's points of interest in a sheet.
    val navAction by viewModel.state.collectAsState()
    (navAction as? OpenPoiScreen)?.let { open ->
        val close = { viewModel.mutableState.value = StatelessMarker.primary }
        // onRequestHide does nothing, so the sheet goes away only through onHidden or the screen's
        // close callback, both of which reset the state.
        ContentSheet(onRequestHide = {}, onHidden = close) {
            // The points-of-interest screen gets its own Hilt view model plus the station id and
            // category carried by the OpenPoiScreen value.
            PointsOfInterestScreen(hiltViewModel(), open.stationId, open.category, close)
        }
    }

    // The station is read when the dialog is composed; with no loaded station both operator and
    // hotline are null and the dialog shows only its OK button.
    if (showSupport) {
        val station = viewModel.chargingStation
        SupportDialog(station?.operator, station?.supportHotLine) { showSupport = false }
    }
}

/**
 * Shows the station summary, address and maximum power stacked on the left, and a close button on
 * the right.
 */
@Composable
private fun Header(details: ChargingStationDetailsUiState, onClose: () -> Unit) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.default_margin_small)),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text column all width the close button doesn't need, so long
        // summaries wrap instead of pushing the button off screen.
        Column(modifier = Modifier.weight(1f)) {
            details.stationSummary?.let {
                Text(text = it, color = themeColor(colors?.text?.primary), style = typography.headline)
            }
            details.address?.let {
                Text(text = it, color = themeColor(colors?.text?.secondary), style = typography.body)
            }
            // The power line is shown only when maxPower is present and not empty.
            details.maxPower?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it.toString(), color = themeColor(colors?.text?.primary), style = typography.body)
            }
        }
        TextButton(onClick = onClose) {
            Text(stringResource(R.string.dialog_generic_action_close))
        }
    }
}

/**
 * Lays the station's pictures out in a horizontal list and reports the index of the tapped one.
 */
@Composable
private fun StationImages(images: List<Any>, onImageClick: (Int) -> Unit) {
    // No pictures means no row at all, so the vertical padding below is not spent either.
    if (images.isEmpty()) return
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.default_margin_small)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A ChargingStationImage is loaded from its thumbUri; any other item is handed to
        // AsyncImage as the model itself. The index reported is the position in this unfiltered
        // list.
        itemsIndexed(images) { index, image ->
            AsyncImage(
                model = (image as? ChargingStationImage)?.thumbUri ?: image,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(width = 160.dp, height = 120.dp).clickable { onImageClick(index) },
            )
        }
    }
}

/** A titled section of the details; nothing is drawn when [visible] is false. */
@Composable
private fun Section(title: String, visible: Boolean = true, content: @Composable () -> Unit) {
    if (!visible) return
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.default_margin_small))
    ) {
        HorizontalDivider()
        Text(
            text = title,
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.default_margin_small)),
            color = themeColor(colors?.text?.primary),
            style = LocalAppTypography.current.subtitle,
        )
        content()
    }
}

/**
 * Body-style text in the theme's primary text colour, or the secondary one when secondary is true.
 */
@Composable
private fun BodyText(text: String, secondary: Boolean = false, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Text(
        text = text,
        modifier = modifier,
        color = themeColor(if (secondary) colors?.text?.secondary else colors?.text?.primary),
        style = LocalAppTypography.current.body,
    )
}

@Composable
private fun PointsOfInterestSection(categories: List<String>, onClick: (PointOfInterestCategory?) -> Unit) {
    // The section is hidden when there are no categories; each name becomes a tappable row with
    // its category icon.
    Section(stringResource(R.string.charge_station_detail_point_of_interest_title), categories.isNotEmpty()) {
        categories.forEach { name ->
            val category = PointOfInterestCategory.values().firstOrNull { it.name == name }
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable { onClick(category) }.padding(vertical = 4.dp)) {
                CategoryIcon(icon = poiCategoryIcon(category))
                BodyText(name, modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}

@Composable
private fun OpeningHoursSection(openingHours: OpeningHours?, isTwentyFourSeven: Boolean?) {
    // Visible when there is a schedule or the station is marked open around the clock; a null
    // isTwentyFourSeven counts as not around the clock, both here and in the check below.
    Section(stringResource(R.string.charge_map_details_section_opening_hours_title), openingHours != null || isTwentyFourSeven == true) {
        // The information line, when present, comes first: its title, then its description in the
        // secondary colour.
        openingHours?.informationLine?.let { line ->
            BodyText(line.title)
            line.description?.let { BodyText(it, secondary = true) }
        }
        // A station open around the clock shows no schedule.
        if (isTwentyFourSeven != true) {
            // Each schedule item is a row with its title taking the free width and its
            // description, if any, at the end.
            openingHours?.openingHoursItem?.forEach { item ->
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                    BodyText(item.title, modifier = Modifier.weight(1f))
                    item.description?.let { BodyText(it) }
                }
            }
        }
    }
}

@Composable
private fun AvailabilitySection(details: ChargingStationDetailsUiState, onOpenChargePoints: () -> Unit) {
    // availableChargePoints is split into its available and total parts; the section appears only
    // when total is above zero, so a null or zero total hides it.
    val (available, total) = details.availableChargePoints
    Section(stringResource(R.string.charge_station_detail_availability_title_title), total != null && total > 0) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // With 3 available of 8 this reads "3 / 8"; a missing available part prints as empty,
            // giving " / 8".
            BodyText("${available.orEmpty()} / $total", modifier = Modifier.weight(1f))
            TextButton(onClick = onOpenChargePoints) {
                Text(stringResource(R.string.charge_map_details_charge_point_selection_station_title))
            }
        }
        // Plug types are listed comma-separated under the count, and only when there is at least
        // one.
        if (details.plugTypes.isNotEmpty()) {
            BodyText(details.plugTypes.joinToString(", "), secondary = true)
        }
    }
}

@Composable
private fun AuthenticationSection(details: ChargingStationDetailsUiState) {
    // A null list is treated as empty, which hides the section.
    val methods = details.authenticationMethods.orEmpty()
    Section(stringResource(R.string.charge_map_filter_section_compatibility_authentication_types_title), methods.isNotEmpty()) {
        methods.forEach { method ->
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 4.dp)) {
                // Each method shows its active icon tinted with the theme's primary icon colour,
                // followed by its title.
                Icon(
                    painter = painterResource(method.activeIconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = themeColor(LocalAppColors.current?.icon?.primary),
                )
                BodyText(stringResource(method.titleRes), modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}

@Composable
private fun PriceSection(price: String?, isPriceReductionActive: Boolean, blockingFee: String?) {
    // Visible when there is a price, a blocking fee or both; each part below is drawn only when it
    // is present.
    Section(stringResource(R.string.charge_station_detail_tariff_section_title), price != null || blockingFee != null) {
        price?.let {
            Row(modifier = Modifier.fillMaxWidth()) {
                BodyText(stringResource(R.string.charge_station_detail_tariff_section_price_title), modifier = Modifier.weight(1f))
                Text(
                    text = it,
                    // A temporary price reduction shows the price in the brand colour.
                    color = if (isPriceReductionActive) colorResource(R.color.BrandMain)
                    else themeColor(LocalAppColors.current?.text?.primary),
                    style = LocalAppTypography.current.price,
                )
            }
        }
        // The blocking fee is a title line followed by its description in the secondary colour.
        blockingFee?.let {
            BodyText(stringResource(R.string.start_charging_blocking_fee_title), modifier = Modifier.padding(top = 4.dp))
            BodyText(it, secondary = true)
        }
    }
}

@Composable
private fun InformationSection(information: String?, lastUpdated: String?, onSupport: () -> Unit) {
    // Uses the default visibility, so this section is always drawn and the help button is always
    // reachable, even with no information text or update time.
    Section(stringResource(R.string.charge_map_details_section_information_title)) {
        information?.let { BodyText(it) }
        TextButton(onClick = onSupport) {
            Text(stringResource(R.string.charge_station_detail_dialog_help_and_support_text_button_title))
        }
        lastUpdated?.let { BodyText(it, secondary = true) }
    }
}

/** The operator's support: its hotline can be called from here. */
@Composable
private fun SupportDialog(operator: String?, hotline: String?, onDismiss: () -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = operator?.let { { Text(it) } },
        text = hotline?.let { { Text(it) } },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.charge_station_detail_dialog_help_and_support_ok_button_title))
            }
        },
        dismissButton = hotline?.let { number ->
            {
                TextButton(onClick = {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself; the dialog closes afterwards whether or not a
                        // dialer was found.
                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
                    } catch (e: ActivityNotFoundException) {
                        // No dialer app: logged, not rethrown.
                        Timber.e(e, "Could not open dialer")
                    }
                    onDismiss()
                }) {
                    Text(stringResource(R.string.charge_station_detail_dialog_help_and_support_call_button_title))
                }
            }
        },
    )
}
