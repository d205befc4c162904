/*
 * Holds the display state of one station card in the favourites list: the address, the price row's
 * visibility, a localized plug-type list and the favourite heart icon. Visibility values are
 * Android View constants (0 visible, 4 invisible, 8 gone), held in observables for data binding.
 * FavoriteToggleAction calls setLoadState and sets favoriteIcon after each add or remove, while
 * init picks the first icon from the station's current favourite flag.
 */
package app.charging.stations

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import com.bravara.ev.R
import app.chargingstations.model.Location2
import app.chargingstations.model.PlugType
import app.charge.ChargingLocationSelector
import app.chargingstations.FavoritesFunction
import app.feedback.send.ClickHandler
import app.flow4.ColorSkinUseCases
import app.pricing4.PriceFormatter
import app.session2.ThemeStore
import app.ui5.ColorSkinViewModel
import app.connection.LoginSupport
import app.base.LoadState
import app.chargingstations.map.ComputeSuspend
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for a single favorite charging station card.
 */
class FavoritesViewModel2(
    val context: Context,
    val station: Location2,
    val unitConverter: PriceFormatter,
    val isFavoriteEnabled: Boolean,
    val favoritesService: ChargingLocationSelector,
    val addToFavoritesUseCase: FavoritesFunction,
    val removeFromFavoritesUseCase: FavoritesFunction,
    colorSkinUseCases: ColorSkinUseCases,
) : ColorSkinViewModel(colorSkinUseCases) {
    // Combined theme state
    val uiState =
        combine(
            ThemeStore.themeColors,
            ThemeStore.getCurrentPrineNo(),
            ComputeSuspend(3, 4, null),
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    val isFeatureEnabled = LoginSupport.sharedState.loginState

    // Status/loading view visibility toggles (0=visible, 4=invisible)
    val statusView = ObservableInt(4)
    /**
     * The card starts out loading: the loading view is shown and the status view hidden until
     * setLoadState receives a non-null state.
     */
    val loadingView = ObservableInt(0)
    val favoriteIcon = ObservableField<Drawable>()
    // Station data
    val stationName = station.getLocationPreview()?.address
    /**
     * A missing maximum power in the preview gives 8 (gone); any value, even 0 kW, keeps the row
     * visible.
     */
    val priceVisibility = if (station.getLocationPreview()?.maxPowerInKw == null) 8 else 0
    val plugTypes = station.getLocationPreview()?.flattenedIxvaVel
    /**
     * Null when the preview or its plug list is null; otherwise the labels are joined with commas,
     * so TYPE_2 and CCS give the type-two label, then ", ", then the CCS label.
     */
    val plugTypesText =
        plugTypes?.let {
            TextUtils.join(
                ", ",
                it.map { pt ->
                    when (pt.toString()) {
                        // Types are matched by their string form; UNSPECIFIED and any type not
                        // listed here both get the "others" label.
                        PlugType.TYPE_2.toString() -> context.getString(R.string.plug_types_type_two)
                        PlugType.CHADEMO.toString() -> context.getString(R.string.plug_types_chademo)
                        PlugType.CCS.toString() -> context.getString(R.string.plug_types_ccs)
                        PlugType.NATIONAL_PLUG.toString() -> context.getString(R.string.plug_types_national_plug)
                        PlugType.UNSPECIFIED.toString() -> context.getString(R.string.plug_types_others)
                        else -> context.getString(R.string.plug_types_others)
                    }
                },
            )
        }
    val isAvailable = true

    /** The station of this card, as the favourite click handler reads it. */
    val location: Location2
        get() = station

    /** Whether a user is logged in now (favourites need a login). */
    val isLoggedIn: Boolean
        get() = LoginSupport.sharedState.loggedIn == true

    // Toggle favorite status on click
    val onFavoriteClick = ClickHandler(this, 17)

    // Maps load state to visibility observables
    fun setLoadState(loadState: LoadState?) {
        // A null state leaves both views unchanged; COMPLETED hides loading and shows status,
        // while every other state, FAILED included, shows loading and hides status.
        when (loadState) {
            null -> {}
            else -> {
                loadingView.set(
                    when (loadState) {
                        LoadState.COMPLETED -> 4
                        else -> 0
                    },
                )
                statusView.set(
                    when (loadState) {
                        LoadState.COMPLETED -> 0
                        else -> 4
                    },
                )
            }
        }
    }

    init {
        // Set initial favorite icon based on current favorite state
        favoriteIcon.set(
            context.getDrawable(
                when {
                    // The filled icon needs both the station flagged as favourite and
                    // isFavoriteEnabled; if either is false, the outline icon is used.
                    station.isFavorite && isFavoriteEnabled -> R.drawable.ic24_fav_filled
                    else -> R.drawable.ic24_fav
                },
            ),
        )
    }
}
