/*
 * Shows a car-screen message template for one of three cases, picked by which constructor was
 * called: a generic error with retry and cancel buttons, an offline notice whose button runs a
 * caller callback, or a favorites empty-state message that opens the nearby stations list. Each
 * constructor fixes screenType and stores a case-specific value in state. onGetTemplate switches
 * on screenType and casts state back to the matching type. The first two constructors log a view
 * event, while the favorites constructor fills text and icons into the enum entries that the
 * template later reads.
 */
package app.auto.screen

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.car.favorites.FavoritesEmptyState
import profile.createBrandCarColor
import com.bravara.ev.R
import nearbystations.NearbyStationsScreen

class ErrorMessageScreen : Screen {
    // 0: generic error, 1: no internet connection, 2: favorites message
    private val screenType: Int
    /**
     * Used as the template title in every case, so the header shows the title of the screen the
     * user came from.
     */
    private val previousScreenTitle: String
    private val accentColor: CarColor

    /**
     * Holds a different type per screenType: a CarColor for the cancel button (0), an optional
     * click callback (1) or a FavoritesEmptyState (2). The casts in onGetTemplate depend on this
     * pairing.
     */
    private val state: Any?

    constructor(carContext: CarContext, previousScreenTitle: String) : super(carContext) {
        screenType = 0
        this.previousScreenTitle = previousScreenTitle
        accentColor = carContext.createBrandCarColor()
        // The light and dark variants use the same color resource, so the cancel button keeps one
        // color in both modes.
        state = CarColor.createCustom(
            carContext.getColor(R.color.aa_error_secondary_action_button_bg),
            carContext.getColor(R.color.aa_error_secondary_action_button_bg),
        )
        marker = "GenericErrorScreen"
        // Setting ABORT up front means a caller that pushed this screen for a result receives
        // ABORT when the user leaves by the back action instead of a button.
        setResult(ErrorAction.ABORT)
        // Each provider in the array, which here holds only one, gets the view event twice: once
        // through its service and once through Tracking.
        arrayOf(AnalyticsProvider.FIREBASE).forEach { provider ->
            provider.service.logEvent(null, "aa_error_general_view")
            Tracking.recordEvent("aa_error_general_view", provider, null)
        }
    }

    constructor(carContext: CarContext, previousScreenTitle: String, state: (() -> Unit)?) : super(carContext) {
        screenType = 1
        this.previousScreenTitle = previousScreenTitle
        this.state = state
        accentColor = carContext.createBrandCarColor()
        marker = "NoInternetConnectionScreen"
        arrayOf(AnalyticsProvider.FIREBASE).forEach { provider ->
            provider.service.logEvent(null, "aa_error_offline_view")
            Tracking.recordEvent("aa_error_offline_view", provider, null)
        }
    }

    constructor(carContext: CarContext, previousScreenTitle: String, state: FavoritesEmptyState) : super(carContext) {
        screenType = 2
        this.previousScreenTitle = previousScreenTitle
        this.state = state
        accentColor = carContext.createBrandCarColor()
        marker = "FavoritesMessageTemplateScreen"
        // Fills every enum entry, not only the one passed in. Enum entries are shared singletons,
        // so these values stay set for later uses of the enum. This must run before onGetTemplate
        // reads message and icon.
        FavoritesEmptyState.values().forEach { item ->
            IconCompat.createWithResource(carContext, item.iconId)
                .run {
                    val icon = CarIcon.Builder(this).build()
                    item.icon = icon
                }
            item.buttonText = carContext.getString(item.buttonTextId)
            item.message = carContext.getString(item.messageId)
        }
    }

    /**
     * Each branch casts state, and the cast throws if state does not match the screenType set by
     * the constructor.
     */
    override fun onGetTemplate(): Template =
        when (screenType) {
            0 ->
                MessageTemplate.Builder(
                    carContext.getString(R.string.android_auto_error_generic_message),
                ).apply {
                    // Navigation action strip - back button
                    setHeaderAction(Action.BACK)

                    // icon
                    IconCompat.createWithResource(
                        carContext,
                        R.drawable.ic_android_auto_generic_error,
                    ).run { CarIcon.Builder(this).build() }
                        .run { setIcon(this) }

                    setTitle(previousScreenTitle)

                    // Both buttons store a result and then finish, which pops this screen so the
                    // caller's result listener sees TRY_AGAIN or ABORT.
                    val positiveAction = Action.Builder()
                        .setTitle(carContext.getString(R.string.android_auto_retry_button_title))
                        .setBackgroundColor(accentColor)
                        .setOnClickListener { setResult(ErrorAction.TRY_AGAIN); finish() }
                        .build()
                    val negativeAction = Action.Builder()
                        .setTitle(carContext.getString(R.string.android_auto_dialog_negative_button))
                        .setBackgroundColor(state as CarColor)
                        .setOnClickListener { setResult(ErrorAction.ABORT); finish() }
                        .build()

                    // action
                    addAction(positiveAction)
                    addAction(negativeAction)
                }.build()

            1 ->
                MessageTemplate.Builder(
                    carContext.getString(R.string.android_auto_error_no_internet_message),
                ).apply {
                    // Navigation action strip - back button
                    setHeaderAction(Action.BACK)

                    // icon
                    IconCompat.createWithResource(
                        carContext,
                        R.drawable.ic_android_auto_no_wifi,
                    ).run { CarIcon.Builder(this).build() }
                        .run { setIcon(this) }

                    setTitle(previousScreenTitle)

                    // The stored callback may be null, in which case the button does nothing.
                    @Suppress("UNCHECKED_CAST")
                    val onPositiveClick = state as (() -> Unit)?

                    // action
                    addAction(
                        Action.Builder().apply {
                            setTitle(carContext.getString(R.string.android_auto_dialog_positive_button))
                            setBackgroundColor(accentColor)
                            // Unlike the generic case, this click neither sets a result nor
                            // finishes, so the screen stays unless the callback moves on.
                            setOnClickListener {
                                onPositiveClick?.invoke()
                            }
                        }.build(),
                    )
                }.build()

            else -> {
                (state as FavoritesEmptyState).let { favoriteEmptyState ->
                    MessageTemplate.Builder(
                        favoriteEmptyState.message,
                    ).apply {
                        setHeaderAction(Action.BACK)
                        // The icon, message and button text come from the constructor's pass over
                        // all FavoritesEmptyState values.
                        setIcon(favoriteEmptyState.icon)
                        setTitle(previousScreenTitle)

                        // action
                        addAction(
                            Action.Builder().apply {
                                setTitle(favoriteEmptyState.buttonText)
                                setBackgroundColor(accentColor)
                                setOnClickListener {
                                    // Favourites are added from a nearby station's details; the
                                    // list is pushed on top, so going back returns here.
                                    screenManager.push(NearbyStationsScreen(carContext))
                                }
                            }.build(),
                        )
                    }.build()
                }
            }
        }
}
