/*
 * Shows one charging station as an Android Auto pane. The constructor wires a
 * LocationFilterController to the screen's lifecycle scope and starts three collectors. While the
 * screen is started, two of them redraw it when the station or the favourite value changes, and
 * the third shows errors as toasts. onGetTemplate reads the controller's current flow values to
 * build the rows, the favourite action strip and the header. The lifecycle callbacks report on
 * pause whether the favourite changed, register a back handler once on start when loadOnStart is
 * set, and cancel the controller's jobs on stop.
 */
package app.car.session

import android.text.SpannableString
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarLocation
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.ForegroundCarColorSpan
import androidx.car.app.model.Metadata
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceMarker
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.chargingstations.model.ChargingOperator
import app.chargingstations.model.ChargingStatus
import app.chargingstations.model.Location2
import com.bravara.ev.R
import dagger.hilt.android.EntryPointAccessors
import app.injection.AppComponent2
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.connection.LoginState
import app.connection.LoginSupport
import app.charge.ChargingLocationsStore
import app.checkout2.ProfileSyncManager
import app.chargemap.filter.formatBlockingFee
import app.chargemap.filter.formatTariffPrice
import profile.createBrandCarColor
import app.scope.DateConverter
import app.analytics.TrackingUtils
import app.ui7.AppUiUtils
import app.chargingstations.ChargingStationsFunction

class StationDetailsScreen(
    carContext: CarContext,
    private val location: Location2,
    private val loadOnStart: Boolean,
) : Screen(carContext), DefaultLifecycleObserver {
    /**
     * The Hilt entry point is taken from the application and cast to AppComponent2 here and in
     * onGetTemplate to reach the injected services.
     */
    private val appComponent = EntryPointAccessors.fromApplication(carContext.applicationContext, CarSessionDependencies::class.java)
    internal val viewModel: LocationFilterController
    private val loginState: LoginState
    private val locationLabel: String
    private val accentColor: CarColor
    /**
     * Keeps onStart from adding the back-press callback twice, because onStart runs again each
     * time the screen returns to the started state.
     */
    private var backCallbackRegistered = false

    init {
        val component = appComponent as AppComponent2
        // The controller gets the current search filter, a scope that adds the IO dispatcher to
        // lifecycleScope so its work ends with the screen's lifecycle, and a
        // ChargingStationsFunction built on the injected stations store.
        viewModel = LocationFilterController(
            component.getFilterSearchState().filterManager.getFilter(),
            lifecycleScope + component.getIoDispatcher(),
            location,
            ChargingStationsFunction(component.chargingStationsServiceProvider.get() as ChargingLocationsStore, 1),
            component.createStatusMapper(),
            component.createStatusReporter(),
        )
        loginState = LoginSupport.sharedState.loginState
        // When the preview has no address, the title falls back to its latitude and longitude
        // joined by a comma.
        locationLabel = location.getLocationPreview()?.address
            ?: "${location.getLocationPreview()?.location?.latitude}, ${location.getLocationPreview()?.location?.longitude}"
        // The marker lets ScreenManager.popTo find this screen by name.
        marker = "StationDetailsScreen"
        lifecycle.addObserver(this)
        // Each collector runs only while the screen is at least STARTED and restarts on the next
        // start. Every emission calls invalidate, so the host asks onGetTemplate for a new
        // template.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadOnStartFlow.collect { invalidate() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.locationFlow.collect { invalidate() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Values from enabledFlow are shown as long toasts using their string form.
                viewModel.enabledFlow.collect { error ->
                    CarToast.makeText(carContext, error.toString(), CarToast.LENGTH_LONG).show()
                }
            }
        }
        accentColor = carContext.createBrandCarColor()
    }

    override fun onGetTemplate(): Template {
        val backAction = Action.Builder()
        backAction.setTitle(carContext.getString(R.string.android_auto_navigation_title))
        backAction.setBackgroundColor(accentColor)
        backAction.setOnClickListener(StationDetailsClickHandler(this, 0))
        // FLAG_PRIMARY is set only when the host supports car API level 4 or newer.
        if (carContext.carAppApiLevel >= 4) {
            backAction.setFlags(Action.FLAG_PRIMARY)
        }

        val paneBuilder = Pane.Builder()
        // The pane shows a loading state until the controller has a station. Until then, only the
        // back action is added.
        paneBuilder.setLoading(viewModel.locationFlow.value == null)
        paneBuilder.addAction(backAction.build())

        val station = viewModel.locationFlow.value
        if (station != null) {
            val tariff = station.pricingInfo
            val operator = station.operatorType
            val connectors = station.chargePointConnectorSummary
            val geo = station.location
            val power = station.maxPowerInKw
            val total = station.totalCount
            val available = station.availableCount

            // Each connector's plug type group is turned into a localized name.
            val connectorNames = connectors.map {
                carContext.getString(AppUiUtils.plugTypeNameRes(it.plugTypeGroup))
            }
            // An empty connector list is shown as the unknown-state text instead of a blank title.
            val connectorDisplay = connectorNames.joinToString(", ").let {
                it.ifEmpty { carContext.getString(R.string.charge_map_details_charge_point_selection_state_unknown) }
            }

            val statusText = "$available/$total  ${carContext.getString(R.string.charge_map_details_charge_point_selection_state_available)}"
            // The trailing separator and spaces act as placeholders. The last character gets a
            // DistanceSpan built from myDistanceToInKm, so the host draws the distance after the
            // dot, and it stays plain when no distance is known. For example, 2 free of 4 gives
            // "2/4  <available text> ·  " followed by the distance.
            val statusSpan = SpannableString("$statusText ·  ").apply {
                val basePlace = location.getLocationPreview()
                basePlace?.myDistanceToInKm?.let {
                    this.setSpan(
                        DistanceSpan.create(Distance.create(it.toDouble(), 2)),
                        this.length - 1, this.length,
                        18
                    )
                }
                this.setSpan(statusText, 0, statusText.length, 33)
                // The counts are coloured primary when at least one point is free and red when
                // none is.
                this.setSpan(
                    ForegroundCarColorSpan.create(
                        if (available > 0) CarColor.PRIMARY else CarColor.RED
                    ), 0, statusText.length, 33
                )
            }

            val operatorName = station.operator
            // A missing power value is formatted as 0.0. listOfNotNull drops a null operator, so
            // the line can hold only the power.
            val formattedPower = (appComponent as AppComponent2).getUnitConverter().formatKilowatt(power ?: 0.0)
            val powerAndOperator = listOfNotNull(formattedPower, operatorName).joinToString(" · ")
            val powerSpan = SpannableString(powerAndOperator).apply {
                this.setSpan(formattedPower, 0, formattedPower.length, 33)
                this.setSpan(ForegroundCarColorSpan.create(CarColor.SECONDARY), 0, formattedPower.length, 33)
            }

            val isAvailable = available > 0
            // A station counts as fast charging when its maximum power is 50 or more. Unknown
            // power is never fast.
            val isFastCharging = power != null && power >= 50.0
            val isEnbw = operator == ChargingOperator.ENBW

            // The station status is computed once from the point counts and cached on the station.
            var status = station.detailsSnapshot
            // The checks run in order: no unknown points and none free gives OCCUPIED, then all
            // points unknown or none free gives UNKNOWN, otherwise AVAILABLE. For example, total
            // 4, available 0, unknown 0 gives OCCUPIED; total 4, available 0, unknown 1 gives
            // UNKNOWN; total 4, available 2, unknown 1 gives AVAILABLE.
            if (status == null) {
                status = ChargingStatus.AVAILABLE
                station.detailsSnapshot = status
                val unknownCount = station.unknownCount
                if (unknownCount == 0 && available == 0) {
                    status = ChargingStatus.OCCUPIED
                    station.detailsSnapshot = status
                } else if (total == unknownCount || available < 1) {
                    status = ChargingStatus.UNKNOWN
                    station.detailsSnapshot = status
                }
            }
            val isUnknown = status == ChargingStatus.UNKNOWN

            // The branches are checked top to bottom. Unknown status wins over availability, slow
            // stations only split available from unavailable, and fast stations also split ENBW
            // from other operators. For example, 150 power, ENBW, 0 free and status OCCUPIED
            // selects pin_fastcharging_enbw_unavailable.
            val pinIcon = IconCompat.createWithResource(
                carContext,
                when {
                    isUnknown && isEnbw && isFastCharging -> R.drawable.pin_unknown_enbw
                    isUnknown && isFastCharging -> R.drawable.pin_unknown_partners
                    isUnknown -> R.drawable.pin_unknown
                    !isFastCharging && isAvailable -> R.drawable.pin_available
                    !isFastCharging -> R.drawable.pin_unavailable
                    isEnbw && isAvailable -> R.drawable.pin_fastcharging_enbw_available
                    isEnbw -> R.drawable.pin_fastcharging_enbw_unavailable
                    isAvailable -> R.drawable.pin_fastcharging_partners_available
                    else -> R.drawable.pin_fastcharging_partners_unavailable
                }
            )
            val placeMarker = PlaceMarker.Builder()
                .setIcon(CarIcon.Builder(pinIcon).build(), PlaceMarker.TYPE_IMAGE)
                .build()
            val chargingParams = Row.Builder().apply {
                setTitle(connectorDisplay)
                addText(statusSpan)
                addText(powerSpan)
                // The place metadata puts the chosen marker at the station's coordinates. The !!
                // means station.location and both of its coordinates must be non-null, or building
                // the template throws.
                setMetadata(
                    Metadata.Builder().setPlace(
                        Place.Builder(
                            CarLocation.create(geo?.latitude!!, geo?.longitude!!)
                        ).setMarker(placeMarker).build()
                    ).build()
                )
            }
            paneBuilder.addRow(chargingParams.build())

            if (tariff != null) {
                val tariffStrip = Row.Builder().apply {
                    setTitle(carContext.getString(R.string.charge_station_detail_tariff_section_price_title))
                    // Price formatting treats the station as EnBW when the operator is ENBW or
                    // shouldBeTreatedLikeEnBW is set. When it returns null, the row keeps only its
                    // title.
                    val priceText = formatTariffPrice(
                        tariff,
                        (appComponent as AppComponent2).getUnitConverter(),
                        AppUiUtils.wrapCarContext(carContext),
                        (appComponent as AppComponent2).profileProviderHolder.get() as ProfileSyncManager,
                        operator == ChargingOperator.ENBW || station.shouldBeTreatedLikeEnBW
                    )
                    if (priceText != null) {
                        addText(priceText)
                    }
                }
                paneBuilder.addRow(tariffStrip.build())
            }

            // The hints row is added for every loaded station, whatever its operator.
            val hintStrip = Row.Builder().apply {
                setTitle(carContext.getString(R.string.charge_map_details_section_hints_title))
                addText(carContext.getString(R.string.charge_station_detail_tariff_section_enbw_payment_text))
            }
            paneBuilder.addRow(hintStrip.build())

            if (tariff != null) {
                // The blocking fee row appears only when the station has a tariff and
                // formatBlockingFee returns text.
                val blockingFeeText = formatBlockingFee(
                    tariff,
                    (appComponent as AppComponent2).dateConverter.get() as DateConverter,
                    (appComponent as AppComponent2).getUnitConverter(),
                    AppUiUtils.wrapCarContext(carContext)
                )
                if (blockingFeeText != null) {
                    val feeStrip = Row.Builder().apply {
                        setTitle(carContext.getString(R.string.start_charging_blocking_fee_title))
                        addText(blockingFeeText)
                    }
                    paneBuilder.addRow(feeStrip.build())
                }
            }
        }
        val pane = paneBuilder.build()
        val builder2 = PaneTemplate.Builder(pane)

        // loginState is read once in the constructor, so the favourite strip reflects the login
        // state at the time the screen was built.
        if (loginState == LoginState.LOGGED_IN) {
            // A true loadOnStartFlow value shows the filled icon tinted secondary, and false shows
            // the outline icon.
            val favoriteIcon = if (viewModel.loadOnStartFlow.value) {
                CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_favorite_active))
                    .setTint(CarColor.SECONDARY)
                    .build()
            } else {
                CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_favorite_inactive)).build()
            }

            val favoriteStrip = ActionStrip.Builder().apply {
                addAction(
                    Action.Builder().apply {
                        setIcon(favoriteIcon)
                        // The favourite toggle uses handler mode 1, the navigation action uses
                        // mode 0, and back presses use mode 3.
                        setOnClickListener(StationDetailsClickHandler(this@StationDetailsScreen, 1))
                    }.build()
                )
            }
            builder2.setActionStrip(favoriteStrip.build())
        }

        builder2.setHeaderAction(Action.BACK)
        builder2.setTitle(locationLabel)
        return builder2.build()
    }

    override fun onPause(owner: LifecycleOwner) {
        // The result is true only when the current loadOnStartFlow value differs from
        // initialFavorite, for example false at first and true now. The screen's result goes to
        // the previous screen's result listener when this screen is popped.
        setResult(viewModel.initialFavorite != viewModel.loadOnStartFlow.value)
    }

    override fun onResume(owner: LifecycleOwner) {
        // A screen view is tracked each time the screen resumes.
        TrackingUtils.trackScreenView("stations_detail_androidAuto")
    }

    override fun onStart(owner: LifecycleOwner) {
        // Only screens created with loadOnStart get the back callback. It is tied to owner, so it
        // is removed when that lifecycle is destroyed.
        if (loadOnStart && !backCallbackRegistered) {
            backCallbackRegistered = true
            carContext.onBackPressedDispatcher.addCallback(owner, StationDetailsClickHandler(this, 3))
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // The controller's three jobs are cancelled when the screen stops. The flow collectors
        // stop on their own through repeatOnLifecycle.
        viewModel.collectJob?.cancel()
        viewModel.pendingJob?.cancel()
        viewModel.activeJob?.cancel()
    }
}
