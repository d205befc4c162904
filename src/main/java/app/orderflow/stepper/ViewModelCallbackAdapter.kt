/*
 * Runs one single-argument callback on a receiver. The constructor's switchId picks the action and
 * stays fixed for the adapter's lifetime. Each branch casts receiver and p1 to the types it
 * expects, so a switchId paired with the wrong receiver or argument fails at the cast. Many
 * branches change view-model state through update with copy, which replaces the state value
 * instead of mutating it; others call view-model methods, post events, or write preferences. Cases
 * 0 to 27 return Unit, while case 28 and the fallback answer favorites queries with a Boolean.
 */
package app.orderflow.stepper

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.chargingstations.model.PointOfInterestCategory
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.invoices.InvoicesViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff.AdvantageTariffScreenViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel
import com.bravara.lib.mobile_ui.views.HinterView
import com.google.maps.android.compose.MapType
import app.ui.composables.IconButtonUiModel
import app.dispatch.SwitchRunnable
import app.torsavik.events.ChargingLocationDetailsShown
import app.torsavik.events.StationSelectedEvent
import app.viewmodel.bridge.FavoritesStore
import app.invoice.InvoiceStateEmpty
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.CoroutineTask
import app.version5.ListItem
import app.charging3.SetUtils
import app.accessmanagement.PasswordResetFragment
import stationselection.StationSelection

/**
 * Bound function reference to one of several view model or fragment callbacks,
 * selected by [switchId].
 */
class ViewModelCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val switchId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The case numbers are fixed identifiers passed in at construction, so renumbering a case
     * changes which action an adapter built with that number performs.
     */
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                val message = p1 as String
                // The receiver here is a plain Fragment, so this case works for any fragment and
                // is not tied to a view model.
                SetUtils.showMessage(receiver as Fragment, message)
            }
            // Cases 1 and 2 pass the same checked flag to updateCheckboxes and differ only in its
            // first argument: true here, false in case 2.
            1 -> {
                val checked = p1 as Boolean
                (receiver as OrderFlowSummaryViewModel).updateCheckboxes(true, checked)
            }
            2 -> {
                val checked = p1 as Boolean
                (receiver as OrderFlowSummaryViewModel).updateCheckboxes(false, checked)
            }
            // Cases 3 and 4 record acceptance through the same method, for the cancellation
            // document and the data protection document respectively.
            3 -> {
                val accepted = p1 as Boolean
                (receiver as OrderFlowSummaryViewModel).setDocumentAccepted(
                    accepted,
                    OrderFlowSummaryViewModel.DocumentType.CANCELLATION
                )
            }
            4 -> {
                val accepted = p1 as Boolean
                (receiver as OrderFlowSummaryViewModel).setDocumentAccepted(
                    accepted,
                    OrderFlowSummaryViewModel.DocumentType.DATA_PROTECTION
                )
            }
            5 -> {
                val message = p1 as String
                val passwordResetFragment = receiver as PasswordResetFragment
                // as? yields null when the fragment has no activity or is hosted by another
                // activity type, and the ?. call then shows no hint.
                val accessManagementActivity = passwordResetFragment.activity as? AccessManagementActivity
                accessManagementActivity?.showHint(HinterView.HintType.HINT, message, null)
                // This is posted to the main looper, so the follow-up action runs after this
                // callback returns instead of inside it. Case 6 shows an error hint and posts
                // nothing.
                Handler(Looper.getMainLooper()).post(SwitchRunnable(passwordResetFragment, 13))
            }
            6 -> {
                val message = p1 as String
                val passwordResetFragment = receiver as PasswordResetFragment
                val accessManagementActivity = passwordResetFragment.activity as? AccessManagementActivity
                accessManagementActivity?.showHint(HinterView.HintType.ERROR, message, null)
            }
            7 -> {
                val iconButtonUiModel = p1 as IconButtonUiModel
                val filterViewModel = receiver as FilterViewModel
                val groups = filterViewModel.uiState.value.groupedFilters
                // When no groups are loaded yet, groupedFilters stays null. Each group is copied
                // with its new selected flag, so the previous state's group objects stay as they
                // were.
                val updatedGroups = groups?.map { (group, items) ->
                    val updatedItems = items.map {
                        // Items are matched by identifier. For example, if group G holds items a
                        // and b, both unselected, a model for b with selected true gives items a
                        // and the new b, and G is copied with selected true. If no item matches
                        // anywhere, the map is rebuilt with equal contents.
                        if (it.identifier == iconButtonUiModel.identifier) iconButtonUiModel else it
                    }
                    // A group is selected as soon as one of its items is selected
                    group.copy(selected = updatedItems.any { it.selected }) to updatedItems
                }?.toMap()
                // The new map keeps the groups' iteration order, with only the item whose
                // identifier matches replaced.
                filterViewModel.uiState.update { it.copy(groupedFilters = updatedGroups) }
            }
            8 -> {
                val intValue = (p1 as Number).toInt()
                val filterViewModel = receiver as FilterViewModel
                filterViewModel.uiState.update {
                    // A quickFilter of 0 marks the quick filter as cleared. For example, 3 gives
                    // quickFilterCleared false, quickFilter 3, and plug types from
                    // buildPlugTypeItems(3, true), while 0 gives cleared true and
                    // buildPlugTypeItems(0, false).
                    it.copy(
                        quickFilterCleared = intValue == 0,
                        quickFilter = intValue,
                        plugTypes = filterViewModel.buildPlugTypeItems(intValue, intValue != 0)
                    )
                }
                // The array has one element read at index 0, so the provider here is always
                // FIREBASE.
                val provider = arrayOf(AnalyticsProvider.FIREBASE)[0]
                // The event is logged on every call, after the state update, through the
                // provider's service and then through Tracking.
                provider.service.logEvent(null, "quick_filter")
                Tracking.recordEvent("quick_filter", provider, null)
            }
            9 -> {
                // The Number cast accepts any boxed numeric type, and the float is then widened to
                // Double for maxPrice.
                val floatValue = (p1 as Number).toFloat()
                val filterViewModel = receiver as FilterViewModel
                filterViewModel.uiState.update {
                    val price = floatValue.toDouble()
                    // When priceOf returns null, maxPricePerKwh becomes null while maxPrice still
                    // takes the new value.
                    val priceEntity = filterViewModel.unitConverter.priceOf(price)
                    it.copy(maxPrice = price, maxPricePerKwh = priceEntity?.amountPerKwh)
                }
            }
            10 -> {
                // toInt truncates any fractional part, so 7.9 becomes minPower 7.
                val intValue = (p1 as Number).toInt()
                val filterViewModel = receiver as FilterViewModel
                filterViewModel.uiState.update { it.copy(minPower = intValue) }
            }
            11 -> {
                val iconButtonUiModel = p1 as IconButtonUiModel
                val filterViewModel = receiver as FilterViewModel
                val identifier = iconButtonUiModel.identifier
                val groups = filterViewModel.uiState.value.groupedFilters
                // The matched group key is replaced by the model itself, not just its flag. For
                // example, with a model for G with selected true, G's key becomes the model and
                // each of G's items is copied with selected true, whatever they held before.
                val updatedGroups = groups?.map { (group, items) ->
                    val updatedGroup = if (group.identifier == identifier) iconButtonUiModel else group
                    // Selecting a group applies its selection to all of its items
                    val updatedItems = if (group.identifier == identifier) {
                        // Each item is copied, so the previous state's item objects stay as they
                        // were.
                        items.map { it.copy(selected = iconButtonUiModel.selected) }
                    } else {
                        // Groups whose identifier does not match keep both their key and their
                        // original item list.
                        items
                    }
                    updatedGroup to updatedItems
                }?.toMap()
                filterViewModel.uiState.update { it.copy(groupedFilters = updatedGroups) }
            }
            12 -> {
                val iconButtonUiModel = p1 as IconButtonUiModel
                val filterViewModel = receiver as FilterViewModel
                // toMutableList copies the list, so replacing an entry leaves the list in the
                // current state untouched. When plugTypes is null, null is written back.
                val plugTypes = filterViewModel.uiState.value.plugTypes?.toMutableList()
                if (plugTypes != null) {
                    // Only the first entry with a matching identifier is replaced. With no match,
                    // an equal copy of the list is written back.
                    val existing = plugTypes.firstOrNull { it.identifier == iconButtonUiModel.identifier }
                    if (existing != null) {
                        plugTypes[plugTypes.indexOf(existing)] = iconButtonUiModel
                    }
                }
                filterViewModel.uiState.update { it.copy(plugTypes = plugTypes?.toList()) }
            }
            13 -> {
                val iconButtonUiModel = p1 as IconButtonUiModel
                val filterViewModel = receiver as FilterViewModel
                // These are the same replace-by-identifier steps as case 12, applied to authTypes.
                val authTypes = filterViewModel.uiState.value.authTypes?.toMutableList()
                if (authTypes != null) {
                    val existing = authTypes.firstOrNull { it.identifier == iconButtonUiModel.identifier }
                    if (existing != null) {
                        authTypes[authTypes.indexOf(existing)] = iconButtonUiModel
                    }
                }
                filterViewModel.uiState.update { it.copy(authTypes = authTypes?.toList()) }
            }
            14 -> {
                val refreshing = p1 as Boolean
                val invoicesViewModel = receiver as InvoicesViewModel
                // The flag is set on every call, but the coroutine is launched only when the state
                // is not equal to InvoiceStateEmpty.INSTANCE. It runs in viewModelScope, so it is
                // cancelled when the view model is cleared.
                invoicesViewModel.isRefreshing.value = refreshing
                if (invoicesViewModel.uiState.value != InvoiceStateEmpty.INSTANCE) {
                    invoicesViewModel.viewModelScope.launch(block = CoroutineTask(invoicesViewModel, null, 15))
                }
            }
            15 -> {
                val enabled = p1 as Boolean
                // Cases 15 and 16 each overwrite a single flag and leave the rest of the state as
                // it was.
                val state = (receiver as PermissionsSettingsViewModel).state
                state.update { it.copy(notificationsEnabled = enabled) }
            }
            16 -> {
                val enabled = p1 as Boolean
                val state = (receiver as PermissionsSettingsViewModel).state
                state.update { it.copy(trackingEnabled = enabled) }
            }
            17 -> {
                val enabled = p1 as Boolean
                val state = (receiver as PermissionsSettingsViewModel).state
                val newEcoProviderEnabled = state.value.newEcoProviderEnabled
                // When newEcoProviderEnabled is false, the three channels follow the new offers
                // value. For example, enabled true sets phone, email and sms to true. When
                // newEcoProviderEnabled is true, the channels keep their current values.
                // newEcoProviderEnabled itself is never changed here.
                val enableAll = !newEcoProviderEnabled && enabled
                val disableAll = !newEcoProviderEnabled && !enabled
                val phone = if (enableAll) true else if (disableAll) false else state.value.isPhoneChannelEnabled
                val email = if (enableAll) true else if (disableAll) false else state.value.isEmailChannelEnabled
                val sms = if (enableAll) true else if (disableAll) false else state.value.isSmsChannelEnabled
                state.update {
                    it.copy(
                        offersEnabled = enabled,
                        isPhoneChannelEnabled = phone,
                        isEmailChannelEnabled = email,
                        isSmsChannelEnabled = sms
                    )
                }
            }
            18 -> {
                val enabled = p1 as Boolean
                val state = (receiver as PermissionsSettingsViewModel).state
                val current = state.value
                // The phone channel is the only enabled channel
                val onlyChannel = !current.isEmailChannelEnabled && !current.isSmsChannelEnabled
                // The check holds when email and SMS are both off. Then offers and newEcoProvider
                // follow the phone toggle: for example, enabled false turns both off. If email is
                // on, both keep their values and only the phone channel changes.
                val offers = if (onlyChannel) enabled else state.value.offersEnabled
                val newEcoProvider = if (onlyChannel) enabled else state.value.newEcoProviderEnabled
                state.update {
                    it.copy(
                        offersEnabled = offers,
                        isPhoneChannelEnabled = enabled,
                        newEcoProviderEnabled = newEcoProvider
                    )
                }
            }
            19 -> {
                val enabled = p1 as Boolean
                val state = (receiver as PermissionsSettingsViewModel).state
                val current = state.value
                // The email channel is the only enabled channel
                val onlyChannel = !current.isPhoneChannelEnabled && !current.isSmsChannelEnabled
                // This is the same rule as case 18, with phone and SMS as the other two channels.
                val offers = if (onlyChannel) enabled else state.value.offersEnabled
                val newEcoProvider = if (onlyChannel) enabled else state.value.newEcoProviderEnabled
                state.update {
                    it.copy(
                        offersEnabled = offers,
                        isEmailChannelEnabled = enabled,
                        newEcoProviderEnabled = newEcoProvider
                    )
                }
            }
            20 -> {
                val enabled = p1 as Boolean
                val state = (receiver as PermissionsSettingsViewModel).state
                val current = state.value
                // The SMS channel is the only enabled channel
                val onlyChannel = !current.isPhoneChannelEnabled && !current.isEmailChannelEnabled
                // This is the same rule again, with phone and email as the other two channels.
                val offers = if (onlyChannel) enabled else state.value.offersEnabled
                val newEcoProvider = if (onlyChannel) enabled else state.value.newEcoProviderEnabled
                state.update {
                    it.copy(
                        offersEnabled = offers,
                        isSmsChannelEnabled = enabled,
                        newEcoProviderEnabled = newEcoProvider
                    )
                }
            }
            21 -> {
                val enabled = p1 as Boolean
                val state = (receiver as PermissionsSettingsViewModel).state
                val offersEnabled = state.value.offersEnabled
                // This mirrors case 17 but is keyed on offersEnabled. If offers is off, all
                // channels follow enabled; otherwise they keep their values. newEcoProviderEnabled
                // takes enabled either way, and offersEnabled is left unchanged.
                val enableAll = !offersEnabled && enabled
                val disableAll = !offersEnabled && !enabled
                val phone = if (enableAll) true else if (disableAll) false else state.value.isPhoneChannelEnabled
                val email = if (enableAll) true else if (disableAll) false else state.value.isEmailChannelEnabled
                val sms = if (enableAll) true else if (disableAll) false else state.value.isSmsChannelEnabled
                state.update {
                    it.copy(
                        isPhoneChannelEnabled = phone,
                        isEmailChannelEnabled = email,
                        isSmsChannelEnabled = sms,
                        newEcoProviderEnabled = enabled
                    )
                }
            }
            22 -> {
                val showFirstUse = p1 as Boolean
                val sellaTorOverlayViewModel = receiver as SellaTorOverlayViewModel
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, returning without a success result.
                val editor = sellaTorOverlayViewModel.recommendationMode.preferences.sharedPreferences().edit()
                editor.putBoolean("k_show_recommendation_first_use", showFirstUse)
                editor.apply()
            }
            23 -> {
                val mapType = p1 as MapType
                val sellaTorOverlayViewModel = receiver as SellaTorOverlayViewModel
                // Assigning the value replaces the map type held by the shared map controller, so
                // anything observing that value sees the change.
                sellaTorOverlayViewModel.mapController.mapType.value = mapType
            }
            24 -> {
                // The category may be null and is posted in the event unchanged.
                val category = p1 as PointOfInterestCategory?
                val chargingLocationDetailViewModel = receiver as ChargingLocationDetailViewModel
                val event = StationSelectedEvent(category)
                chargingLocationDetailViewModel.chargingLocationEventBus.events.post(event)
            }
            25 -> {
                val shown = p1 as Boolean
                val chargingLocationDetailViewModel = receiver as ChargingLocationDetailViewModel
                val bottomSheetScaffoldEventBus = chargingLocationDetailViewModel.bottomSheetScaffoldEventBus
                // The event carries the shown flag together with the route button title, which is
                // resolved from resources on each call.
                val event = ChargingLocationDetailsShown(
                    shown,
                    chargingLocationDetailViewModel.resourcesProvider.getString(R.string.charge_station_detail_route_button_title)
                )
                bottomSheetScaffoldEventBus.events.post(event)
            }
            26 -> {
                val category = p1 as PointOfInterestCategory?
                val chargingStationDetailsViewModel = receiver as ChargingStationDetailsViewModel
                val stationId = chargingStationDetailsViewModel.stationId
                // Without a stationId nothing is selected, and the category is dropped.
                if (stationId != null) {
                    chargingStationDetailsViewModel.selection.value = StationSelection(category, stationId)
                }
            }
            27 -> {
                val text = p1 as String
                val initialState = (receiver as AdvantageTariffScreenViewModel).initialState
                // copy is called positionally. text goes to the first parameter, and the second is
                // reset to null whatever it held before.
                initialState.value = initialState.value.copy(text, null)
            }
            28 -> {
                val item = p1 as ListItem
                // Returns whether the list item is among the favorites, with list membership
                // decided by equality.
                return (receiver as FavoritesStore).favorites.contains(item)
            }
            else -> {
                // Any switchId not listed above, including negative values, ends up here and
                // treats p1 as a String id compared with selectedId.
                val id = p1 as String
                return (receiver as FavoritesStore).selectedId == id
            }
        }
        // Every action branch ends here, so those callbacks return Unit.
        return Unit
    }
}
