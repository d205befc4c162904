/*
 * Shows a car map template with two browsable rows, nearby stations and favorites, and a strip
 * holding filter and search actions. The rows and strip actions are built once in init and reused
 * by every onGetTemplate call. Location callbacks call invalidate, so the template is rebuilt
 * around the latest position. All navigation goes through pushScreen, whose pushInProgress flag
 * drops requests while a push is pending. Results come back through ScreenResultListener, which
 * may call showEmptyState, applyFilter or pushScreen on this screen again.
 */
package chargemap.auto

import androidx.car.app.CarContext
import androidx.car.app.OnScreenResultListener
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarLocation
import androidx.car.app.model.ItemList
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.location.Location
import app.analytics.TrackingUtils
import app.stations.LocationAwareScreen
import app.ui.CoroutineStateMachine
import carfilter.FilterDetailScreen
import com.bravara.ev.R
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.launch

class PointOfInterestScreen(carContext: CarContext) : LocationAwareScreen(
    context = carContext,
    updateIntervalMs = 6000,
    minDistanceMeters = 300f
), DefaultLifecycleObserver {

    /**
     * Built once in init, so each template rebuild reuses the same rows and click listeners.
     */
    private val itemList: ItemList
    private val stripActions: List<Action>
    private val shouldRequestPermission = true
    /**
     * Public because delayedOpen resets it to false; while it is true, pushScreen ignores every
     * request.
     */
    var pushInProgress = false

    init {
        this.marker = "PointOfInterestsScreen"
        // Registering itself as observer is what makes onResume below run on each resume of this
        // screen.
        lifecycle.addObserver(this)
        itemList = ItemList.Builder().apply {
            addItem(
                Row.Builder().apply {
                    setTitle(carContext.getString(R.string.charge_map_charge_stations_list_nearby_title))
                    val iconNearby = IconCompat.createWithResource(carContext, R.drawable.ic_find_inactive)
                    setImage(
                        CarIcon.Builder(iconNearby).build(),
                        Row.IMAGE_TYPE_SMALL
                    )
                    setBrowsable(true)
                    setOnClickListener(StationListClickListener(this@PointOfInterestScreen, 0))
                }.build()
            )

            addItem(
                Row.Builder().apply {
                    setTitle(carContext.getString(R.string.charge_map_charge_stations_list_favorites_empty_title))
                    val iconFav = IconCompat.createWithResource(carContext, R.drawable.ic_favorite_inactive)
                    setImage(
                        CarIcon.Builder(iconFav).build(),
                        Row.IMAGE_TYPE_SMALL
                    )
                    setBrowsable(true)
                    setOnClickListener(StationListClickListener(this@PointOfInterestScreen, 1))
                }.build()
            )

        }.build()

        // Strip codes are 2 filter and 3 search. Code 3 falls into the listener's else branch.
        stripActions = listOf(
            Action.Builder().apply {
                val iconActionFilter = IconCompat.createWithResource(carContext, R.drawable.ic_filter_inactive)
                setIcon(CarIcon.Builder(iconActionFilter).build())
                setOnClickListener(StationListClickListener(this@PointOfInterestScreen, 2))
            }.build(),
            Action.Builder().apply {
                val iconActionSearch = IconCompat.createWithResource(carContext, R.drawable.quantum_ic_search_grey600_24)
                setIcon(CarIcon.Builder(iconActionSearch).build())
                setOnClickListener(StationListClickListener(this@PointOfInterestScreen, 3))
            }.build()
        )
    }

    /**
     * The backing field is a constant true, so this always returns true.
     */
    override fun shouldRequestPermission(): Boolean = shouldRequestPermission

    /**
     * Both location callbacks only invalidate, so the next onGetTemplate reads lastLocation and
     * the permission state again.
     */
    override fun onLocationChanged(location: Location) {
        invalidate()
    }

    override fun onLocationUnavailable() {
        invalidate()
    }

    override fun onGetTemplate(): Template {
        return PlaceListMapTemplate.Builder().apply {
            setItemList(itemList)

            setTitle(
                carContext.getString(R.string.android_auto_menu_title)
            )

            setHeaderAction(Action.APP_ICON)

            // The current-location marker is enabled only while permission is granted, and this is
            // checked again on every rebuild.
            setCurrentLocationEnabled(hasLocationPermission())

            val actionStrip = ActionStrip.Builder().apply {
                for (stripAction in stripActions) {
                    addAction(stripAction)
                }
            }.build()

            setActionStrip(actionStrip)

            // Copied into a local so the null check below still holds when it is passed to
            // CarLocation.create; with no fix yet, the map gets no anchor.
            val lastLocation = lastLocation

            if (lastLocation != null) {
                setAnchor(
                    Place.Builder(
                        CarLocation.create(lastLocation)
                    ).build()
                )
            }

        }.build()

    }

    fun showEmptyState() {
        // Location stays off until the FilterDetailScreen result arrives: code 4 falls into
        // ScreenResultListener's else branch, which applies any returned Filter and then sets
        // locationEnabled back to true.
        locationEnabled = false
        pushScreen(
            FilterDetailScreen(
                carContext = carContext
            ),
            ScreenResultListener(
                screen = this@PointOfInterestScreen,
                4
            )
        )
    }

    fun pushScreen(screen: Screen, listener: OnScreenResultListener?) {
        // Ignore further pushes until the current one has settled.
        if (!pushInProgress) {
            pushInProgress = true
            if (listener != null) {
                // The listener is wrapped in ScreenResultForwarder, and the result reaches it
                // as delegate.
                screenManager.pushForResult(
                    screen,
                    ScreenResultForwarder(this@PointOfInterestScreen, listener)
                )
            } else {
                // Without a listener there is no result to wait for, so delayedOpen with code 2
                // reaches its else branch and clears pushInProgress after 250 ms.
                screenManager.push(screen)
                lifecycleScope.launch {
                    delayedOpen(
                        screen = this@PointOfInterestScreen,
                        activeAction = 2
                    )
                }
            }
        }
    }

    fun applyFilter(activeFilter: Filter, activeFilterPlugId: String?) {
        lifecycleScope.launch {
            // Runs the state machine in lifecycleScope and passes it the launched coroutine's
            // scope, so the work is cancelled when this screen's lifecycle is destroyed.
            CoroutineStateMachine(
                screen = this@PointOfInterestScreen,
                activeFilter = activeFilter,
                activeFilterPlugId = activeFilterPlugId,
            )(this)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Logged on every resume, including each return to this screen from a pushed one.
        TrackingUtils.trackScreenView("sellaTor_androidAuto")
    }

}
