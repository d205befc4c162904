/*
 * The car-selection flow of access management, built as Compose screens. AccessManagementScreen
 * decodes a start route from the fragment's arguments, hosts AldeViaNavHost and shows notices from
 * the event queue in a snackbar. The graph sends three entry routes to the same
 * CarSelectionScreen, a car id to CarDetailScreen, and a cable-release text to
 * CarDetailsInfoScreen. The selection screen draws the state flows of CarSelectionViewModel. The
 * detail screen draws the UI state of CarDetailViewModel, shows an info dialog for the
 * ShowSelectionInfo event, and forwards CarActionSuccess messages as a fragment result on the
 * hosting activity. Back pops the graph, and once nothing is left to pop it calls onClose.
 */
package app.access

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.aldevia.detail.carDetailCoroutine
import app.car.detail.CarDetailEvent
import autocharge2.CarActionSuccess
import kotlinx.coroutines.launch
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import aldevia.CarsErrorState
import aldevia.LoadedCarsState
import app.accessmanagement.AccessManagementUtils
import app.car.detail.CarDetailAuthError
import app.car.detail.CarDetailUiModel
import app.car.detail.SuccessUiState
import app.charging6.AppSnackbarHost
import app.charging6.ObserveHinterEvents
import app.coroutines4.NoticeEvents
import app.theme.ProvideAppTheme
import coil.compose.AsyncImage
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.carselection.CarSelectionViewModel
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaNavRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaOverviewRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarBrandListRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarDetailRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarDetailsInfoRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarSelectionRoute
import components.TopBarIconButton
import components.TopBarScreen
import kotlinx.serialization.json.Json
import model.Car
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor
import timber.log.Timber

/**
 * The car selector of the access-management flow, in the app theme: the car graph opened at the
 * route the fragment's arguments name ("arg_car_selector_start_destination", an AldeViaNavRoute
 * as JSON; the overview without one), with the notices of [hinterEventQueue] in a snackbar. Back
 * from the graph's first page leaves the flow through [utils].
 */
@Composable
fun AccessManagementScreen(
    hinterEventQueue: NoticeEvents,
    utils: AccessManagementUtils,
    arguments: Bundle? = (utils as? Fragment)?.arguments,
) {
    ProvideAppTheme {
        // LocalAppColors.current is nullable, so each level is read with ?. and themeColor may
        // receive a null color. systemBarsPadding keeps both the graph and the snackbar inside the
        // system bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(themeColor(LocalAppColors.current?.background?.background))
                .systemBarsPadding(),
        ) {
            // The controller is remembered in this composition and handed to the graph, which both
            // navigates with it and pops it for back.
            val navController = rememberNavController()
            // Keyed on the Bundle, so the JSON is decoded once per arguments instance rather than
            // on every recomposition.
            val startDestination = remember(arguments) { startDestinationOf(arguments) }
            // onClose runs only when the graph has nothing left to pop, that is on back from the
            // start route, and then leaves the flow through utils.navigateBack.
            AldeViaNavHost(navController, startDestination, onClose = { utils.navigateBack() })
            // Remembered so the pending and showing snackbars survive recomposition;
            // ObserveHinterEvents fills it from hinterEventQueue while the current lifecycle owner
            // is active.
            val hostState = remember { SnackbarHostState() }
            ObserveHinterEvents(hostState, hinterEventQueue, LocalLifecycleOwner.current)
            // The host is the last child of the Box and is aligned bottom-centre, so it draws
            // above the graph's content.
            AppSnackbarHost(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                hostState,
            )
        }
    }
}

/** The start route stored in the arguments by the screens that open the car selector. */
private fun startDestinationOf(arguments: Bundle?): AldeViaNavRoute {
    // A null Bundle and a missing key both give the overview route; for example, a fragment opened
    // without arguments starts at AldeViaOverviewRoute.
    val json = arguments?.getString("arg_car_selector_start_destination") ?: return AldeViaOverviewRoute
    return try {
        // Decodes with the serializer of AldeViaNavRoute; text that serializer rejects, such as
        // malformed JSON, throws here.
        Json.decodeFromString(AldeViaNavRoute.serializer(), json)
    } catch (e: Exception) {
        // Any decode failure is logged, and the flow falls back to the overview instead of failing
        // the screen.
        Timber.e(e)
        AldeViaOverviewRoute
    }
}

/**
 * The car graph: the overview and the brand list show the car selection (brand, model, edition
 * and the matching cars); a car opens its details, and the details open the charging cable's
 * release information.
 */
@Composable
fun AldeViaNavHost(navController: NavHostController, startDestination: AldeViaNavRoute, onClose: () -> Unit) {
    // popBackStack returns false when there is no entry to pop, so back from the first page closes
    // the flow; every screen in the graph shares this one lambda.
    val back: () -> Unit = { if (!navController.popBackStack()) onClose() }
    // The car id is carried as the argument of CarDetailRoute.
    val openCar: (String) -> Unit = { carId -> navController.navigate(CarDetailRoute(carId)) }
    // The start destination is a route object, so it must be one of the five route types
    // registered below.
    NavHost(navController = navController, startDestination = startDestination) {
        // Three route types show the same selection screen; each gets its own back-stack entry
        // and, through hiltViewModel, its own CarSelectionViewModel.
        composable<AldeViaOverviewRoute> { CarSelectionScreen(onBack = back, onCarClick = openCar) }
        composable<CarSelectionRoute> { CarSelectionScreen(onBack = back, onCarClick = openCar) }
        composable<CarBrandListRoute> { CarSelectionScreen(onBack = back, onCarClick = openCar) }
        // The entry is not read here: CarDetailScreen receives only callbacks, and the car id
        // stays in the back-stack entry that its hiltViewModel is created from.
        composable<CarDetailRoute> {
            CarDetailScreen(
                onBack = back,
                onCableInfoClick = { info -> navController.navigate(CarDetailsInfoRoute(info)) },
            )
        }
        // toRoute decodes the entry's arguments back into CarDetailsInfoRoute, so the cable text
        // passed to navigate arrives here as a string argument.
        composable<CarDetailsInfoRoute> { entry ->
            CarDetailsInfoScreen(entry.toRoute<CarDetailsInfoRoute>().chargingCableReleaseInformation, onBack = back)
        }
    }
}

/**
 * The top-bar back button shared by the screens; the tag becomes the automation id, so each
 * screen's back button can be told apart in UI tests.
 */
@Composable
private fun backButton(tag: String, onBack: () -> Unit) = TopBarIconButton(
    icon = R.drawable.ic24_arrow_left,
    tintColor = themeColor(LocalAppColors.current?.topBar?.icon),
    automationId = tag,
    onClick = onBack,
)

/**
 * The car selection: a picker each for the brand, the model and the edition (each narrows the
 * next) and the cars that match, loaded from the car service (with a retry after an error).
 */
@Composable
internal fun CarSelectionScreen(
    onBack: () -> Unit,
    onCarClick: (String) -> Unit,
    model: CarSelectionViewModel = hiltViewModel(),
) {
    // collectAsState subscribes to each of the four flows, and any emission recomposes this
    // screen.
    val carsState by model.carsState.collectAsState()
    val brands by model.brandFilterState.collectAsState()
    val models by model.modelFilterState.collectAsState()
    val editions by model.editionFilterState.collectAsState()
    TopBarScreen(
        title = stringResource(R.string.car_selector_title),
        navigationButton = backButton("car_selector.button.back", onBack),
    ) {
        // Only the error state and the loaded state have their own content; the initial and
        // loading states both fall to the spinner. The error content retries through fetchCars.
        when (val state = carsState) {
            is CarsErrorState -> ErrorContent(onRetry = { model.fetchCars() })
            LoadedCarsState -> {
                val margin = dimensionResource(R.dimen.margin_medium)
                // The three pickers form a single first item, so they scroll away together with
                // the cars below them.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item {
                        Column(
                            modifier = Modifier.padding(margin),
                            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_small)),
                        ) {
                            // Brand options are the manufacturers of the manufacturerList entries
                            // that are Car instances; other entries and null manufacturers are
                            // dropped. A pick passes only the brand to applyFilters.
                            OptionPicker(
                                title = stringResource(R.string.car_selector_brand_title),
                                selected = brands.selectedManufacturer,
                                options = brands.manufacturerList.mapNotNull { (it as? Car)?.manufacturer },
                                tag = "car_selector.brand",
                                onSelect = { model.applyFilters(brand = it) },
                            )
                            // Only the String entries of modelList become options; when none
                            // remain, the picker cannot be opened.
                            OptionPicker(
                                title = stringResource(R.string.car_selector_model_title),
                                selected = models.selectedModel,
                                options = models.modelList.mapNotNull { it as? String },
                                tag = "car_selector.model",
                                onSelect = { model.applyFilters(model = it) },
                            )
                            // Built the same way as the model picker, from the String entries of
                            // editionList, with the pick passed as the edition.
                            OptionPicker(
                                title = stringResource(R.string.car_selector_edition_title),
                                selected = editions.selectedEdition,
                                options = editions.editionList.mapNotNull { it as? String },
                                tag = "car_selector.edition",
                                onSelect = { model.applyFilters(edition = it) },
                            )
                        }
                    }
                    // filteredCars is read directly from the view model during composition, not
                    // collected, and each row opens the details by the car's id.
                    items(model.filteredCars) { car -> CarRow(car, onCarClick) }
                }
            }
            else -> Loading()
        }
    }
}

@Composable
private fun Loading() {
    // Fills the space it is given and centres the spinner; CarDetailScreen also draws it over
    // loaded content while a dialog-style load runs.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.testTag("car_selector.loading"))
    }
}

@Composable
private fun ErrorContent(onRetry: (() -> Unit)?) {
    // A null onRetry hides the retry button: the selection passes fetchCars, while the detail
    // screen's auth error passes null.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.margin_medium)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_medium), Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message is always the generic network error, whatever error CarsErrorState holds.
        Text(
            text = stringResource(R.string.error_network_generic_message),
            style = LocalAppTypography.current.bodyMedium,
            color = themeColor(LocalAppColors.current?.text?.primary),
        )
        if (onRetry != null) {
            Button(onClick = onRetry, modifier = Modifier.testTag("car_selector.button.retry")) {
                Text(text = stringResource(R.string.retry_dialog_action_retry))
            }
        }
    }
}

/** A titled field showing the selected value; a tap lists the options to choose from. */
@Composable
private fun OptionPicker(
    title: String,
    selected: String?,
    options: List<String>,
    tag: String,
    onSelect: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    // Each picker remembers its own expanded flag, so opening one list leaves the others closed.
    var expanded by remember { mutableStateOf(false) }
    Box {
        // The click is disabled when there are no options, so an empty list never opens the menu.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = options.isNotEmpty()) { expanded = true }
                .testTag(tag)
                .padding(vertical = dimensionResource(R.dimen.margin_small)),
        ) {
            Text(text = title, style = LocalAppTypography.current.bodyMedium, color = themeColor(colors?.text?.secondary))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null selection shows an empty line, which keeps the field's height; weight(1f)
                // pushes the chevron to the end of the row.
                Text(
                    text = selected ?: "",
                    modifier = Modifier.weight(1f),
                    style = LocalAppTypography.current.bodyLarge,
                    color = themeColor(colors?.text?.primary),
                )
                Icon(
                    painter = painterResource(R.drawable.ic24_chevron_down),
                    contentDescription = null,
                    tint = themeColor(colors?.icon?.primary),
                )
            }
            HorizontalDivider(
                thickness = dimensionResource(R.dimen.divider_height),
                color = themeColor(colors?.background?.divider),
            )
        }
        // The menu is anchored inside the Box next to the field. A tap outside only closes it,
        // while choosing an option closes it first and then calls onSelect.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        expanded = false
                        onSelect(option)
                    },
                )
            }
        }
    }
}

/** One car of the selection: its picture, brand, model and edition; a tap opens its details. */
@Composable
private fun CarRow(car: Car, onCarClick: (String) -> Unit) {
    val colors = LocalAppColors.current
    // A car with a null id returns before any layout, so it draws no row and takes no space in the
    // list.
    val id = car.id ?: return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCarClick(id) }
            .testTag("car_selector.car.$id")
            .padding(horizontal = dimensionResource(R.dimen.margin_medium), vertical = dimensionResource(R.dimen.margin_small)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thumbnail is preferred and the full image is the fallback; when both are null,
        // AsyncImage is given a null model.
        AsyncImage(
            model = car.thumbnailUrl ?: car.imageUrl,
            contentDescription = null,
            modifier = Modifier.height(40.dp),
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.margin_small)),
        ) {
            Text(
                text = car.manufacturer ?: "",
                style = LocalAppTypography.current.bodyLarge,
                color = themeColor(colors?.text?.primary),
            )
            // Null parts are skipped before joining; for example, model "X" with a null edition
            // reads "X", and both present read "X Y".
            Text(
                text = listOfNotNull(car.model, car.edition).joinToString(" "),
                style = LocalAppTypography.current.bodyMedium,
                color = themeColor(colors?.text?.secondary),
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic24_chevron_right),
            contentDescription = null,
            tint = themeColor(colors?.icon?.primary),
        )
    }
}

/**
 * A car's details: picture, name, its AutoCharge badge, range, consumption, battery, top speed,
 * charging power and plug types, and the charging cable's release information when it has one.
 */
@Composable
internal fun CarDetailScreen(
    onBack: () -> Unit,
    onCableInfoClick: (String) -> Unit,
    model: CarDetailViewModel = hiltViewModel(),
) {
    val uiState by model.uiStateFlow.collectAsState()
    val event by model.eventStateFlow.collectAsState()
    // May be null when the context leads to no such activity, and then no fragment result is set.
    val activity = AccessManagementUtils.findAccessManagementActivity(LocalContext.current)
    // A chosen car's message goes to the screen that opened the car selector, which closes it.
    LaunchedEffect(model) {
        // Keyed on the view model, so the collection starts once for each view model and is
        // cancelled when the screen leaves composition.
        model.navigationEvents.collect { step ->
            if (step is CarActionSuccess) {
                // Only CarActionSuccess steps are forwarded: their message is set as the result
                // "arg_car_selector_message" on the activity's fragment manager.
                activity?.supportFragmentManager?.setFragmentResult("arg_car_selector_message", bundleOf("payload_car_action_message" to step.message))
            }
        }
    }
    // The first car chosen explains what the choice does; closing it for good stores that.
    if (event == CarDetailEvent.ShowSelectionInfo) {
        // forGood is true only from the close button, and only then is the preference turned off;
        // a dismiss outside the dialog closes it for now only. Both paths reset the event to None
        // and then launch carDetailCoroutine(0).
        val close: (Boolean) -> Unit = { forGood ->
            if (forGood) model.mobCoreSettings.getPreferences().edit().putBoolean("k_should_show_car_selection_info", false).apply()
            model.eventState.value = CarDetailEvent.None
            model.viewModelScope.launch { model.carDetailCoroutine(0) }
        }
        AlertDialog(
            onDismissRequest = { close(false) },
            confirmButton = { TextButton(onClick = { close(true) }) { Text(stringResource(R.string.dialog_generic_action_close)) } },
            text = { Text(stringResource(R.string.car_selector_details_selection_info)) },
        )
    }
    TopBarScreen(
        title = stringResource(R.string.car_selector_title),
        navigationButton = backButton("car_selector.details.button.back", onBack),
    ) {
        // SuccessUiState draws the content, with the spinner over it while shouldShowLoadingDialog
        // is true; the auth error shows the message without a retry, and any other state shows the
        // spinner.
        when (val state = uiState) {
            is SuccessUiState -> {
                // The select action launches carDetailCoroutine(3) in viewModelScope, so it keeps
                // running even if the screen leaves composition.
                CarDetailContent(state.carDetailUiModel, onCableInfoClick) { model.viewModelScope.launch { model.carDetailCoroutine(3) } }
                if (state.shouldShowLoadingDialog) Loading()
            }
            is CarDetailAuthError -> ErrorContent(onRetry = null)
            else -> Loading()
        }
    }
}

@Composable
private fun CarDetailContent(car: CarDetailUiModel, onCableInfoClick: (String) -> Unit, onSelect: () -> Unit) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The placeholder shown for every missing value below.
    val empty = stringResource(R.string.car_selector_details_empty_value)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(R.dimen.margin_medium)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_small)),
    ) {
        // imageUrl is checked for emptiness, so an empty string leaves out the whole image area.
        if (car.imageUrl.isNotEmpty()) {
            AsyncImage(model = car.imageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().height(160.dp))
        }
        Text(text = car.manufacturer, style = typography.subtitle, color = themeColor(colors?.text?.primary))
        Text(text = car.model, style = typography.bodyLarge, color = themeColor(colors?.text?.secondary))
        // The badge row appears only when valroLinModel is present, and its icon only when
        // iconResId is set; the description is always shown.
        car.valroLinModel?.let { badge ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                badge.iconResId?.let { Icon(painter = painterResource(it), contentDescription = null) }
                Text(
                    text = stringResource(badge.descriptionResId),
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.margin_small)),
                    style = typography.bodyMedium,
                    color = themeColor(colors?.text?.primary),
                )
            }
        }
        // Units are appended here; for example, a range of 420 reads "420 km", and a null range
        // reads the empty placeholder.
        DetailRow(stringResource(R.string.car_selector_details_range_title), car.range?.let { "$it km" } ?: empty)
        DetailRow(stringResource(R.string.car_selector_details_consumption_title), car.consumption?.let { "$it kWh/100 km" } ?: empty)
        DetailRow(stringResource(R.string.car_selector_details_capacity_title), car.batteryCapacityInKwh?.let { "$it kWh" } ?: empty)
        DetailRow(stringResource(R.string.car_selector_details_max_speed_title), car.maxSpeed?.let { "$it km/h" } ?: empty)
        Text(
            text = stringResource(R.string.car_selector_details_charging_title),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_medium)),
            style = typography.subtitle,
            color = themeColor(colors?.text?.primary),
        )
        // The AC and DC titles join the shared title and a suffix with a space, and their values
        // are shown as given, with no unit added.
        DetailRow(
            stringResource(R.string.car_selector_details_charging_maximum_charging_power_title) + " " +
                stringResource(R.string.car_selector_details_charging_maximum_charging_power_ac_suffix),
            car.maxChargingSpeedAc ?: empty,
        )
        DetailRow(
            stringResource(R.string.car_selector_details_charging_maximum_charging_power_title) + " " +
                stringResource(R.string.car_selector_details_charging_maximum_charging_power_dc_suffix),
            car.maxChargingSpeedDc ?: empty,
        )
        // Shows the number of plug type groups, not their names.
        DetailRow(stringResource(R.string.car_selector_details_plug_types_title), car.plugTypeGroup.size.toString())
        // Null or blank text hides the link; a tap passes the text to the graph, which opens
        // CarDetailsInfoScreen with it.
        car.chargingCableReleaseInformation?.takeIf { it.isNotBlank() }?.let { info ->
            Text(
                text = stringResource(R.string.car_selector_details_cable_release_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCableInfoClick(info) }
                    .testTag("car_selector.details.cable_release")
                    .padding(vertical = dimensionResource(R.dimen.margin_small)),
                style = typography.bodyLarge,
                color = themeColor(colors?.text?.primary),
            )
        }
        // A car other than the profile's can be chosen as the profile's car.
        if (car.isSelectButtonVisible) {
            // Calls onSelect, which the caller wires to carDetailCoroutine(3).
            Button(onClick = onSelect, modifier = Modifier.fillMaxWidth().testTag("car_selector.details.button.select")) {
                Text(text = stringResource(R.string.car_selector_details_button_select))
            }
        }
    }
}

@Composable
private fun DetailRow(title: String, value: String) {
    val colors = LocalAppColors.current
    // The title takes all the remaining width, so each value lines up at the end of its row.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = LocalAppTypography.current.bodyMedium,
            color = themeColor(colors?.text?.secondary),
        )
        Text(text = value, style = LocalAppTypography.current.bodyMedium, color = themeColor(colors?.text?.primary))
    }
}

/** The charging cable's release information of a car, as the car service gives it. */
@Composable
internal fun CarDetailsInfoScreen(information: String, onBack: () -> Unit) {
    TopBarScreen(
        title = stringResource(R.string.car_selector_details_cable_release_title),
        navigationButton = backButton("car_selector.details_info.button.back", onBack),
    ) {
        // Long release text scrolls inside the screen instead of being cut off.
        Text(
            text = information,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(dimensionResource(R.dimen.margin_medium)),
            style = LocalAppTypography.current.bodyMedium,
            color = themeColor(LocalAppColors.current?.text?.primary),
        )
    }
}
