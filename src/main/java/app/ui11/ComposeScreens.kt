/*
 * Groups Compose screens and small UI pieces with a few non-UI helpers: mappers from filter and
 * pricing types to their counterparts, a view-model lookup, an authentication intent launcher, a
 * matcher that pairs features between two lists, a camera capability check, an alignment parser
 * and a combiner of charging-status flows. Screens that own a view model get it from hiltViewModel
 * by default and read its state with collectAsState. Where they react to one-off events, they
 * collect the model's events only while the lifecycle is at least STARTED. Stateless pieces such
 * as InfoRow, PointOfInterestRow and TermsOfUseContent take all data and callbacks from their
 * callers. Bottom-sheet visibility lives in a MutableState the caller passes in, and the
 * non-composable helpers keep no state between calls.
 */
package app.ui11

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import charging.ChargingStatus
import charging.CombinedChargingState
import com.auth0.android.provider.AuthenticationActivity
import com.bravara.ev.R
import com.bravara.lib.data.chargingstation.model.ChargePointFilterDto
import com.bravara.lib.data.chargingstation.model.response.PricingInfoDto
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.domain.engagecontract.model.CreditCardType
import com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModelV2
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.StreetSelectionViewModel
import com.bravara.lib.mobile_ui.onboarding.termsofuse.TermsOfUseViewModel
import com.bravara.lib.mobile_ui.settings.presentation.deviceidentifier.SettingsDeviceIdentifierViewModel
import com.urbanairship.json.JsonException
import components.AuthRequiredContent
import app.sheet.BottomSheetHost
import components.ButtonStyles
import components.CategoryIcon
import components.CheckboxRow
import components.DeviceIdentifierContent
import components.PointsOfInterestContent
import components.PointsOfInterestTopBar
import components.PrimaryActionButton
import components.RecommendationFirstUseContent
import components.SheetTopBar
import components.StateContent
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import components.UiStateBody
import components.openTermsOfUse
import components.poiCategoryIcon
import app.uistate.UiState
import app.chargingstations.model.PointOfInterest
import app.chargingstations.model.PointOfInterestCategory
import app.chargingstations.model.PointsOfInterestBySubCategories
import app.chargingstations.model.PricingInfo
import app.chargingstations.model.TariffKind
import flows.combineStates
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.InfoRoute
import app.core.MixedComponent
import navigation.StreetSelectionNavigator
import navigation.infoGraph
import streetselection.StreetSelectionContent
import termsofuse.ConsentState
import app.theme.AppTheme
import theme.Dimensions
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.accessibilityDescription
import theme.checkboxSemantics
import theme.themeColor

/**
 * A stateless holder: every member is either a composable or a function whose result depends only
 * on its arguments and the objects they reach.
 */
object ComposeScreens {
    @Composable
    fun EmbedComposeView(
        onDismissRequest: () -> Unit,
        properties: u5.t_2 = u5.t_2(),
        content: @Composable () -> Unit,
    ) {
        // The host view, density and layout direction are captured from the caller's composition
        // so the separately shown window can be built against the same environment.
        val currentView = LocalView.current
        val density = LocalDensity.current
        val layoutDirection = LocalLayoutDirection.current
        val compositionContext = rememberCompositionContext()
        // Wrapping content in rememberUpdatedState lets the dialog, which is built once, always
        // run the latest content lambda without being recreated on each recomposition.
        val currentContent = rememberUpdatedState(content)
        // rememberSaveable keeps the same UUID across configuration changes, so the id passed to
        // the dialog stays stable while the caller's composition is restored.
        val compositionId = rememberSaveable { UUID.randomUUID() }

        // Keyed only on the view and density, so a new dialog is built when either changes; new
        // onDismissRequest, properties or layoutDirection values alone do not rebuild it.
        val dialog = remember(currentView, density) {
            u5.w_2(onDismissRequest, properties, currentView, layoutDirection, density, compositionId).apply {
                val dialogLayout = d
                // Linking the parent composition context lets content inside the dialog read the
                // caller's composition locals and share its recomposer.
                dialogLayout.setParentCompositionContext(compositionContext)
                // The stored lambda reads currentContent.value on each call rather than capturing
                // content, which is what makes later content updates visible.
                dialogLayout.o.value = @Composable { currentContent.value() }
                dialogLayout.j0 = true
                dialogLayout.c()
            }
        }
        // Keyed on the dialog instance: show() runs when it enters composition, and dismiss() runs
        // when the screen leaves composition or before a rebuilt dialog is shown.
        DisposableEffect(dialog) {
            dialog.show()
            onDispose { dialog.dismiss() }
        }
        // SideEffect runs after every successful composition, so the object it is given is built
        // from the current onDismissRequest, properties and layoutDirection even when the dialog
        // itself is kept.
        SideEffect(androidx.fragment.app.o_2(dialog, onDismissRequest, properties, layoutDirection, 1))
    }

    const val DEFAULT_ZERO_A = 0
    const val DEFAULT_ZERO_B = 0
    const val DEFAULT_ZERO_C = 0

    /**
     * Copies each filter field one to one, with renames such as minPower to minPowerInKw; a null
     * selectedPoiCategories stays null instead of becoming an empty list.
     */
    fun Filter.toChargePointFilterDto() = ChargePointFilterDto(
        plugTypes = plugTypes,
        minPowerInKw = minPower,
        maxPowerInKw = maxPower,
        showOpenOnly = showOpenOnly,
        showAlwaysOpen = showAlwaysOpen,
        operators = operators,
        authenticationMethods = authenticationMethods,
        selectedPresetFilterPosition = selectedPresetFilterPosition,
        selectedPlugTypesOfAllPresets = selectedPlugTypesOfAllPresets,
        freeCharging = freeCharging,
        showHandicappedAccessible = showHandicappedAccessible,
        minimumNumberOfIxvaVel = minimumNumberOfIxvaVel,
        priceLimit = priceLimit,
        isIncludeOtherOperators = isIncludeOtherOperators,
        poiCategories = selectedPoiCategories?.let { FilterMappers.toPoiCategoryDtos(it) }
    )

    /**
     * Converts a pricing DTO field by field, turning the priceType string into the TariffKind
     * enum.
     */
    fun PricingInfoDto.mapToModel() = PricingInfo(
        priceType = try {
            // valueOf needs an exact, case-sensitive match with a constant name, so a string that
            // is not a declared TariffKind name reaches the catch below.
            TariffKind.valueOf(this.priceType)
        } catch (e: IllegalArgumentException) {
            // An unrecognised tariff string yields a null priceType instead of failing the whole
            // mapping, so the other pricing fields are still kept.
            null
        },
        temporaryPriceReductionActive = this.temporaryPriceReductionActive,
        chargePerKwhInCent = this.chargePerKwhInCent,
        freeParkingInMinutes = this.freeParkingInMinutes,
        blockingFeePerMinuteInCent = this.blockingFeePerMinuteInCent,
        maxBlockingFeePerChargingInCent = this.maxBlockingFeePerChargingInCent
    )

    /**
     * Resolves a view model from the owner's store; the store keeps one instance per class key, so
     * repeated calls with the same owner and class return the same object.
     */
    @Composable
    fun <VM : ViewModel> obtainViewModel(
        modelClass: KClass<VM>,
        viewModelStoreOwner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
    ): VM {
        // Precedence: an explicit factory wins, then the owner's default factory if it offers one,
        // and only otherwise the plain provider created from the owner.
        val provider = if (factory != null) {
            ViewModelProvider(viewModelStoreOwner.viewModelStore, factory, extras)
        } else if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                viewModelStoreOwner.defaultViewModelProviderFactory,
                extras
            )
        } else {
            ViewModelProvider.create(viewModelStoreOwner)
        }
        // The indexing operator returns the instance already in the store or creates one with the
        // chosen factory and stores it.
        return provider[modelClass]
    }

    /**
     * Binds the street-selection view model to its stateless content: state flows down as values
     * and user actions go back as model method references.
     */
    @Composable
    fun StreetSelectionScreen(
        model: StreetSelectionViewModel = hiltViewModel(),
        navigator: StreetSelectionNavigator,
    ) {
        // collectAsState recomposes this screen whenever the model's state flow emits, so every
        // field read from state.value below stays current.
        val state = model.state.collectAsState()
        val lifecycleOwner = LocalLifecycleOwner.current
        // LaunchedEffect(Unit) starts this coroutine once per entry into composition;
        // repeatOnLifecycle then cancels collection when the lifecycle drops below STARTED and
        // restarts it when it returns.
        LaunchedEffect(Unit) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event is handed to the navigator, which keeps navigation decisions out of
                // the composable.
                model.events.collect { event -> navigator.onEvent(event) }
            }
        }

        StreetSelectionContent(
            modifier = Modifier.fillMaxSize(),
            userInput = state.value.userInput,
            streets = state.value.filteredStreets,
            showClearIcon = state.value.showClearIcon,
            shouldShowNotFoundContent = state.value.shouldShowNotFoundContent,
            onSearchInputChanged = { model.onSearchInputChanged(it) },
            onClearClick = model::onClearClick,
            onStreetSelect = model::onStreetSelect,
            onButtonClick = model::onButtonClick
        )
    }

    /**
     * Shows a payment card row: a brand icon followed by two stacked lines of text.
     */
    @Composable
    fun CreditCardItem(
        modifier: Modifier = Modifier,
        title: String,
        subtitle: String,
        iconDescription: String,
        type: CreditCardType?
    ) {
        // VISA, MASTERCARD and AMEX get their own icons; a null type or any other brand falls back
        // to the generic card icon.
        val creditCardIcon = when (type) {
            CreditCardType.VISA -> R.drawable.ic48_visa_card
            CreditCardType.MASTERCARD -> R.drawable.ic48_mastercard
            CreditCardType.AMEX -> R.drawable.ic48_amex
            else -> R.drawable.ic48_creditcard
        }
        val colors = LocalAppColors.current
        val typography = LocalAppTypography.current

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.margin_medium))
                .accessibilityDescription(iconDescription),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image has no description of its own because the whole row carries
            // iconDescription as its accessibility description.
            Image(
                painter = painterResource(id = creditCardIcon),
                contentDescription = null,
                modifier = Modifier.padding(end = dimensionResource(R.dimen.margin_medium)),
            )

            Column {
                // The subtitle is drawn first, in the larger subtitle style, and the title sits
                // below it in the caption style and secondary color.
                Text(
                    text = subtitle,
                    modifier = Modifier.heightIn(min = 24.dp),
                    color = themeColor(colors?.text?.primary),
                    style = typography.subtitle
                )
                Text(
                    text = title,
                    modifier = Modifier
                        .heightIn(min = 20.dp)
                        .padding(top = dimensionResource(R.dimen.default_margin_tiny)),
                    color = themeColor(colors?.text?.secondary),
                    style = typography.caption
                )
            }
        }
    }

    /**
     * Renders one category header followed by one row per point of interest in that category.
     */
    @Composable
    fun PointOfInterestItem(item: PointsOfInterestBySubCategories) {
        val pointOfInterestType = item.category
        Column(
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.default_margin_small))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = dimensionResource(R.dimen.default_text_spacer))
            ) {
                CategoryIcon(icon = poiCategoryIcon(pointOfInterestType))
                val colors = LocalAppColors.current
                // Each listed category maps to its own label string resource; any other category
                // falls into the else branch.
                val categoryLabelResId = when (pointOfInterestType) {
                    PointOfInterestCategory.TOILET -> R.string.point_of_interest_item_toilet
                    PointOfInterestCategory.DIY_STORE -> R.string.point_of_interest_item_diy_store
                    PointOfInterestCategory.RESTAURANT -> R.string.point_of_interest_item_restaurant
                    PointOfInterestCategory.CAFE_AND_BAKERY -> R.string.point_of_interest_item_cafe_and_bakery
                    PointOfInterestCategory.PLAYGROUND -> R.string.point_of_interest_item_playground
                    PointOfInterestCategory.FAST_FOOD -> R.string.point_of_interest_item_fast_food
                    PointOfInterestCategory.SUPERMARKET -> R.string.point_of_interest_item_supermarket
                    PointOfInterestCategory.KIOSK -> R.string.point_of_interest_item_kiosk
                    PointOfInterestCategory.PARK -> R.string.point_of_interest_item_park
                    PointOfInterestCategory.SEATING_AREA -> R.string.point_of_interest_item_seating_area
                    PointOfInterestCategory.FOOD -> R.string.point_of_interest_item_food
                    PointOfInterestCategory.SHOPS -> R.string.point_of_interest_item_shops
                    PointOfInterestCategory.DRUGSTORE -> R.string.point_of_interest_item_drugstore
                    PointOfInterestCategory.LEISURE -> R.string.point_of_interest_item_leisure
                    else -> 0
                }
                // The label is resolved during composition because stringResource is itself
                // composable.
                val categoryDescription = stringResource(id = categoryLabelResId)
                Text(
                    text = categoryDescription,
                    modifier = Modifier.padding(dimensionResource(R.dimen.margin_small)),
                    color = themeColor(colors?.text?.primary),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.subtitle
                )
            }
            // Rows are emitted in list order; when pointsOfInterest is null only the category
            // header is shown.
            item.pointsOfInterest?.map { pointOfInterest ->
                PointOfInterestRow(
                    pointOfInterest = pointOfInterest
                )
            }
        }
    }

    /**
     * One line for a single point of interest: its name on the left and, when known, its distance
     * on the right.
     */
    @Composable
    fun PointOfInterestRow(
        modifier: Modifier = Modifier,
        pointOfInterest: PointOfInterest,
    ) {
        val colors = LocalAppColors.current
        val typography = LocalAppTypography.current
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.default_text_spacer)),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A null name becomes an empty string, and weight(1f) gives the name all width the
            // distance text does not need, so long names wrap instead of pushing the distance out.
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
            // With distanceInM of 250, the text is "250" followed by a space and the localized
            // meter unit; a null distance shows nothing.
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
     * Hands the loading or error decision to StateContent through dataState and passes the whole
     * uiState to UiStateBody in the content slot.
     */
    @Composable
    fun UiStateContent(
        modifier: Modifier,
        uiState: UiState,
    ) {
        StateContent(
            modifier = modifier,
            dataState = uiState.dataState,
        ) {
            UiStateBody(uiState)
        }
    }

    /**
     * Shows the points-of-interest detail page inside a Scaffold that takes 90 percent of the
     * available height, with the top bar owning the back and close actions.
     */
    @Composable
    fun PointsOfInterestScreen(
        viewModel: PointsOfInterestViewModelV2 = hiltViewModel(),
        onBackClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {
        // The whole UI state is passed to PointsOfInterestContent on each emission, together with
        // the Scaffold's padding so content is not drawn under the top bar.
        val state = viewModel.uiState.collectAsState()
        TrackScreen("poi_detailpage")
        val colors = LocalAppColors.current
        Scaffold(
            modifier = Modifier.fillMaxHeight(0.9f),
            topBar = {
                PointsOfInterestTopBar(onCloseClick = onCloseClick, onBackClick = onBackClick)
            },
            containerColor = themeColor(colors?.background?.primary),
        ) { paddingValues ->
            PointsOfInterestContent(state = state.value, paddingValues = paddingValues)
        }
    }

    /**
     * Wraps the first-use recommendation content in a bottom sheet whose visibility the caller
     * controls through the shared MutableState.
     */
    @Composable
    fun RecommendationDialog(
        visible: MutableState<Boolean>,
        openRecommendation: () -> Unit,
        storeShouldShowRecommendationFirstUseDialog: (Boolean) -> Unit
    ) {
        // skipPartiallyExpanded is true here, unlike OnboardingScreen, so this sheet has no
        // half-open state.
        BottomSheetHost(
            visible = visible,
            skipPartiallyExpanded = true,
        ) {
            RecommendationFirstUseContent(
                openRecommendation = openRecommendation,
                storeShouldShowRecommendationFirstUseDialog = storeShouldShowRecommendationFirstUseDialog
            )
        }
    }

    /**
     * Shows two copyable values: the installation identifier passed in and a fixed version string.
     */
    @Composable
    fun DeviceIdentifierSection(
        identifier: String,
        copyToClipboard: (String, String) -> Unit
    ) {
        Column {
            // Toast texts are resolved here in composition because stringResource cannot be called
            // from inside the onClick lambda.
            val notificationMessage = stringResource(
                id = R.string.device_identifier_section_installation_identifier_notification_identifier_copied_title
            )
            InfoRow(
                title = stringResource(id = R.string.device_identifier_section_installation_identifier_title),
                description = identifier,
                onClick = { copyToClipboard(notificationMessage, identifier) },
            )

            val versionNotificationMessage = stringResource(
                id = R.string.device_identifier_section_version_identifier_notification_identifier_copied_title
            )
            InfoRow(
                title = stringResource(id = R.string.device_identifier_section_version_identifier_title),
                description = "8.18.0",
                onClick = { copyToClipboard(versionNotificationMessage, "8.18.0") },
            )
        }
    }

    /**
     * Starts the authentication activity with the authorize URI and options passed as intent
     * extras.
     */
    fun launchAuthenticationActivity(
        context: Context,
        authorizeUri: Uri?,
        ctOptions: wb.f_2
    ) {
        val intent = Intent(context, AuthenticationActivity::class.java).apply {
            putExtra("com.auth0.android.EXTRA_AUTHORIZE_URI", authorizeUri)
            // The launch-as-TWA extra is always false here, whatever the options say.
            putExtra("com.auth0.android.EXTRA_LAUNCH_AS_TWA", false)
            putExtra("com.auth0.android.EXTRA_CT_OPTIONS", ctOptions)
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the activity in the task
            // receive the intent, with the activities above it finished, instead of stacking a
            // second copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(intent)
    }

    /**
     * Settings page for device identifiers; the back arrow calls mixed.navigateBack(), and the
     * body is filled by DeviceIdentifierContent from the model.
     */
    @Composable
    fun DeviceIdentifierScreen(
        mixed: MixedComponent,
        model: SettingsDeviceIdentifierViewModel = hiltViewModel(),
    ) {
        TrackScreen("settings_deviceDetection")
        val title = stringResource(id = R.string.device_identifier_title_bar_title)
        val colors = LocalAppColors.current
        TopBarScreen(
            title = title,
            navigationButton = TopBarIconButton(
                icon = R.drawable.ic24_arrow_left,
                tintColor = themeColor(colors?.topBar?.icon),
                dotVisible = false,
                automationId = "settings.information_and_data.device_identifier.button.close",
                onClick = { mixed.navigateBack() }
            )
        ) {
            DeviceIdentifierContent(model)
        }
    }

    /**
     * Emits a label, a tappable value and a divider as three siblings with no wrapping layout, so
     * the caller's Column decides how they stack.
     */
    @Composable
    fun InfoRow(
        title: String,
        description: String,
        onClick: () -> Unit,
    ) {
        val colors = LocalAppColors.current
        val typography = LocalAppTypography.current
        Text(
            text = title,
            modifier = Modifier.padding(dimensionResource(R.dimen.default_margin_medium_small)),
            style = typography.label.copy(color = themeColor(colors?.text?.secondary)),
        )
        // Padding is applied before clickable, so the padded margin lies outside the click target
        // and only the text area reacts to taps.
        Text(
            text = description,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.default_margin_small))
                .clickable(onClick = { onClick() }),
            style = typography.body.copy(color = themeColor(colors?.text?.primary)),
        )
        HorizontalDivider(
            thickness = dimensionResource(R.dimen.divider_height),
            color = themeColor(colors?.background?.divider)
        )
    }

    // Pairs each feature of the first list with the closest feature of the second one,
    // walking forward around the second list from the first match.
    fun matchPolylinePoints(
        candidates: e50.c_2,
        route: e50.c_2
    ): ArrayList<r7.l_2> {
        // Starts by scanning the whole route for the element closest to the first candidate; the
        // route and candidates must both be non-empty, or minBy and candidates[0] throw.
        val firstIndex = route.indices.minBy { index ->
            centerDistanceSquared(candidates[0].b, route[index].b)
        }
        val candidateCount = candidates.size
        val routeCount = route.size
        // The output always has one element per candidate, starting with the route element matched
        // to candidate 0.
        val pts = arrayListOf(route[firstIndex])
        var lastIndex = firstIndex
        // Each later candidate searches only forward from the previous match, so matches keep
        // their order around the route and never step back.
        for (i in 1 until candidateCount) {
            // endIndex reserves one route slot for each candidate still to match, so the walk
            // cannot wrap past firstIndex; for a route of 10, 3 candidates and firstIndex 2,
            // candidate 1 uses end 0, which is lifted to 10.
            var endIndex = firstIndex - (candidateCount - i)
            if (endIndex <= lastIndex) {
                // Adding routeCount unwraps the circular range so a plain increasing IntRange can
                // cross the end of the list; continuing the example, candidate 1 searches indices
                // 3 through 10, that is route positions 3 to 9 and then 0.
                endIndex += routeCount
            }
            // lastIndex stays in unwrapped form and may exceed routeCount; if candidate 1 picked
            // 5, candidate 2 gets end 1 lifted to 11 and searches 6 through 11, that is 6 to 9,
            // then 0 and 1.
            lastIndex = (lastIndex + 1..endIndex).minBy { index ->
                centerDistanceSquared(candidates[i].b, route[index % routeCount].b)
            }
            // The modulo maps the unwrapped index back to a real route position before the element
            // is read.
            pts.add(route[lastIndex % routeCount])
        }
        return pts
    }

    /**
     * Returns the squared distance between two features' centers; skipping the square root keeps
     * the ordering used by minBy in matchPolylinePoints unchanged.
     */
    fun centerDistanceSquared(
        f1: r7.g_2,
        f2: r7.g_2
    ): Float {
        // When both values are r7.e_2 and their d values differ, the largest float is returned, so
        // minBy picks such a pair only when every candidate in range has that result.
        if (f1 is r7.e_2 && f2 is r7.e_2 && f1.d != f2.d) {
            return Float.MAX_VALUE
        }
        // Each center is the midpoint of the feature's first and last entries in a only, ignoring
        // entries in between; endpoints (0,0) and (4,2) give center (2,1).
        val firstCenterX = (f1.a.last().a() + f1.a.first().a[0]) / 2f
        val firstCenterY = (f1.a.last().b() + f1.a.first().a[1]) / 2f
        val secondCenterX = (f2.a.last().a() + f2.a.first().a[0]) / 2f
        val secondCenterY = (f2.a.last().b() + f2.a.first().a[1]) / 2f
        val dx = firstCenterX - secondCenterX
        val dy = firstCenterY - secondCenterY
        // For centers (2,1) and (5,5), dx is -3 and dy is -4, giving 25.
        return dy * dy + dx * dx
    }

    /**
     * Footer line with the source text for points of interest, centered and in the footnote style.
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

    /**
     * Hosts a small navigation graph that starts at InfoRoute and passes the title, description
     * and button settings to infoGraph.
     */
    @Composable
    fun InfoBottomSheet(
        navController: NavHostController,
        mixed: MixedComponent,
        title: String,
        description: String,
        showButton: Boolean,
        buttonText: String
    ) {
        NavHost(
            navController = navController,
            startDestination = InfoRoute
        ) {
            infoGraph(mixed, title, description, showButton, buttonText)
        }
    }

    /**
     * Sticky bottom block for the terms screen: a fade strip followed by the continue button on a
     * solid background.
     */
    @Composable
    fun TermsOfUseContinueButton(
        modifier: Modifier,
        onContinueClick: () -> Unit,
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val backgroundColor = themeColor(LocalAppColors.current?.background?.primary)
            // The gradient runs from fully transparent to the screen background, so scrolled
            // content fades out under the button instead of being cut off sharply.
            Spacer(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                backgroundColor.copy(alpha = 0f),
                                themeColor(LocalAppColors.current?.background?.primary)
                            )
                        )
                    )
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.permission_main_buttons_text_button_top_padding))
            )
            // The solid background behind the button hides scrolled content passing beneath it.
            Column(
                modifier = modifier.background(
                    themeColor(LocalAppColors.current?.background?.primary),
                    RectangleShape
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PrimaryActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.margin_medium_large))
                        .padding(horizontal = dimensionResource(R.dimen.default_margin_small)),
                    text = stringResource(id = R.string.terms_of_use_button_text),
                    testTag = "terms_of_use.button.continue",
                    onClick = onContinueClick
                )
            }
        }
    }

    /**
     * Scrollable body of the terms screen, reporting checkbox changes and taps on the terms text
     * through the two callbacks.
     */
    @Composable
    fun TermsOfUseContent(
        termsOfUseUiState: ConsentState,
        onCheckChange: (Boolean) -> Unit,
        onTermsOfUseClick: () -> Unit,
    ) {
        val colors = LocalAppColors.current
        val typography = LocalAppTypography.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.terms_of_use),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )

            Text(
                text = stringResource(R.string.terms_of_use_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.margin_medium))
                    .padding(horizontal = dimensionResource(R.dimen.margin_medium_large)),
                textAlign = TextAlign.Center,
                style = typography.title.copy(color = themeColor(colors?.text?.primary))
            )

            Text(
                text = stringResource(R.string.terms_of_use_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.margin_medium))
                    .padding(horizontal = dimensionResource(R.dimen.margin_medium_large)),
                textAlign = TextAlign.Center,
                style = typography.body.copy(color = themeColor(colors?.text?.secondary))
            )

            // checkboxSemantics receives the same text shown beside the box, so the accessible
            // label matches the visible one.
            CheckboxRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.margin_large))
                    .padding(horizontal = dimensionResource(R.dimen.margin_medium_large))
                    .checkboxSemantics(termsOfUseUiState.text),
                checked = termsOfUseUiState.checked,
                text = termsOfUseUiState.text,
                onCheckedChange = onCheckChange,
                onTextClicked = onTermsOfUseClick,
            )

            // Bottom padding equal to the sticky button block lets the last content scroll clear
            // of TermsOfUseContinueButton, which is drawn over the bottom of the Box.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = dimensionResource(R.dimen.sticky_buttons_block_height_two_buttons))
            )
        }
    }

    /**
     * Wires the terms view model to the content and continue button; progress past this screen is
     * signalled by model events, not directly by the tap.
     */
    @Composable
    fun TermsOfUseScreen(
        modifier: Modifier = Modifier,
        model: TermsOfUseViewModel = hiltViewModel(),
        onContinueClick: () -> Unit,
    ) {
        // Reading .value here recomposes the screen whenever the consent state changes.
        val termsOfUseUiState = model.consent.collectAsState().value
        val context = LocalContext.current
        TrackScreen("login_termsOfUse")
        val lifecycleOwner = LocalLifecycleOwner.current
        LaunchedEffect(Unit) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any event the model emits, whatever its value, triggers onContinueClick, and
                // only while the lifecycle is at least STARTED.
                model.events.collect { onContinueClick() }
            }
        }

        // The content comes first and the continue button second, so the button is drawn on top,
        // aligned to the bottom center.
        Box(
            modifier = modifier
                .background(themeColor(LocalAppColors.current?.background?.primary), RectangleShape)
                .fillMaxSize()
                .padding(top = Dimensions.screenTopPadding)
        ) {
            TermsOfUseContent(
                termsOfUseUiState = termsOfUseUiState,
                onCheckChange = model::onCheckedChange,
                onTermsOfUseClick = { openTermsOfUse(context) }
            )
            TermsOfUseContinueButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                onContinueClick = { model.onContinueClick() }
            )
        }
    }

    /**
     * Shows the charge-map tips in a bottom sheet that may rest half open, since
     * skipPartiallyExpanded is false.
     */
    @Composable
    fun OnboardingScreen(
        visible: MutableState<Boolean>,
        onStartClick: () -> Unit,
        onSkipClick: () -> Unit,
        onCloseClick: () -> Unit
    ) {
        BottomSheetHost(
            visible = visible,
            skipPartiallyExpanded = false,
        ) {
            ChargeMapTipsSheet(
                onPrimaryClick = onStartClick,
                onSecondaryClick = onSkipClick,
                onTertiaryClick = onCloseClick,
            )
        }
    }

    /**
     * Tips sheet with a header image, title, description and two full-width actions; a third
     * callback serves both back and close.
     */
    @Composable
    fun ChargeMapTipsSheet(
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        onTertiaryClick: () -> Unit,
    ) {
        Column {
            Spacer(modifier = Modifier.height(AppTheme.spacing.vertical.medium))
            // With showBack false and both back and close routed to onTertiaryClick, either
            // control ends in the same action.
            SheetTopBar(
                title = "",
                showBack = false,
                onBackClick = onTertiaryClick,
                onCloseClick = onTertiaryClick,
            )
            Image(
                painter = painterResource(id = R.drawable.new_map),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth()
            )
            Column(
                modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal.medium)
            ) {
                Spacer(modifier = Modifier.height(AppTheme.spacing.vertical.medium))
                Text(
                    text = stringResource(id = R.string.charge_map_tips_bottom_sheet_title),
                    color = themeColor(AppTheme.colors?.text?.primary),
                    style = AppTheme.typography.headline
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.vertical.medium))
                Text(
                    text = stringResource(id = R.string.charge_map_tips_bottom_sheet_description),
                    color = themeColor(AppTheme.colors?.text?.primary),
                    style = AppTheme.typography.paragraph
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.vertical.extraLarge))

                // The primary and secondary buttons share one component and differ only in
                // ButtonStyles and text.
                val primaryActionText = stringResource(id = R.string.charge_map_tips_bottom_sheet_primary_action_text)
                PrimaryActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = primaryActionText,
                    buttonStyle = ButtonStyles.primary(),
                    onClick = onPrimaryClick
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.vertical.small))

                val secondaryActionText = stringResource(id = R.string.charge_map_tips_bottom_sheet_secondary_action_text)
                PrimaryActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = secondaryActionText,
                    buttonStyle = ButtonStyles.secondary(),
                    onClick = onSecondaryClick
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.vertical.large))
            }
        }
    }

    /**
     * Lays out arbitrary content with a measure policy remembered once for the life of this
     * composable.
     */
    @Composable
    fun ListSection(
        modifier: Modifier,
        content: @Composable () -> Unit,
    ) {
        val measurePolicy = remember { u5.d_2.b }
        Layout(
            content = content,
            modifier = modifier,
            measurePolicy = measurePolicy
        )
    }

    /**
     * Reports whether a camera lists the backward-compatible capability; inside Robolectric,
     * detected through the build fingerprint, it returns true without querying.
     */
    @Throws(InitializationException::class)
    fun hasBackwardCompatibleCamera(cameraId: String, cameraManager: v.p_2): Boolean {
        return if (Build.FINGERPRINT == "robolectric") {
            true
        } else try {
            // A missing capabilities array returns false straight from inside the try instead of
            // continuing.
            val availableCapabilities = cameraManager.b(cameraId)
                .a(
                    CameraCharacteristics
                        .REQUEST_AVAILABLE_CAPABILITIES
                ) as IntArray?
                ?: return false
            // A single matching entry is enough; with capabilities [1, 0], the 0 entry matches
            // REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE, whose platform value is 0, and
            // the result is true.
            for (capability in availableCapabilities) {
                if (capability == CameraCharacteristics
                        .REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
                ) {
                    return true
                }
            }
            false
        } catch (cause: CameraAccessExceptionCompat) {
            // Camera access failures are rethrown as InitializationException wrapping
            // CameraUnavailableException, matching the @Throws declaration so callers handle one
            // initialization type.
            throw InitializationException(
                CameraUnavailableException(cause)
            )
        }
    }

    @Composable
    fun AuthRequiredScreen(
        modifier: Modifier = Modifier,
        contentPadding: Modifier = Modifier,
        onBackClick: () -> Unit,
        onCloseClick: () -> Unit
    ) {
        val dialogShown = remember { mutableStateOf(false) }
        TrackScreen("loginRegistration")
        val topBarContentColor = themeColor(LocalAppColors.current?.topBar?.icon)

        TopBarScreen(
            modifier = modifier,
            contentModifier = contentPadding,
            title = "",
            navigationButton = TopBarIconButton(
                icon = R.drawable.ic24_arrow_left,
                tintColor = topBarContentColor,
                dotVisible = false,
                automationId = "auth_required.button.back",
                onClick = onBackClick
            )
        ) {
            AuthRequiredContent(onCloseClick = onCloseClick, dialogShown = dialogShown)
        }
    }

    /**
     * Looks up the "horizontal" and "vertical" keys on the value returned by q() and passes each
     * through its companion's a() before pairing them; a JsonException is declared to reach the
     * caller.
     */
    @Throws(JsonException::class)
    fun parseAlignment(m: v30.m_2): y10.r1_2 {
        val e = m.q()
        val horizontal = y10.p0_2.Companion.a(e.d("horizontal"))
        val vertical = y10.s3_2.Companion.a(e.d("vertical"))
        return y10.r1_2(horizontal, vertical)
    }

    /**
     * Merges up to five charging statuses into one flow of CombinedChargingState, swapping in a
     * constant null flow for each missing status.
     */
    fun combineStateFlows(
        y1: ChargingStatus?,
        y2: ChargingStatus?,
        y3: ChargingStatus?,
        y4: ChargingStatus?,
        y5: ChargingStatus?
    ): StateFlow<CombinedChargingState> {
        // Without y2 the result is a fixed state of five nulls, even if the other statuses exist.
        return if (y2 == null)
            MutableStateFlow(CombinedChargingState(null, null, null, null, null)).asStateFlow()
        else
            combineStates(
                y2.flow,
                y1?.flow ?: MutableStateFlow(null).asStateFlow(),
                y3?.flow ?: MutableStateFlow(null).asStateFlow(),
                y4?.flow ?: MutableStateFlow(null).asStateFlow(),
                y5?.flow ?: MutableStateFlow(null).asStateFlow(),
                { first, second, third, fourth, fifth ->
                    CombinedChargingState(first, second, third, fourth, fifth)
                }
            )
    }

}
