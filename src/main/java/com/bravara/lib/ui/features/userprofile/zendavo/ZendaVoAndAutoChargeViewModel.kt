/*
 * Drives a screen that lists charging cards, card orders and an auto-charge row, and reacts to the
 * user's actions on them. At construction the current profile picks the data source: auto-charge
 * users get three refreshable store flows combined into one, and everyone else gets only the
 * charging-card flow. The chosen flow is exposed as state LiveData, and each emission renders list
 * items as a side effect. Rendered item view models report clicks back to the event handlers,
 * which post UiEvents or run use cases. Card toggles are two-step: showZendaVoDialog stores a
 * pending card, applyPendingCardChange acts on it, and a successful change calls resetState to
 * refresh all three triggers.
 */
package com.bravara.lib.ui.features.userprofile.zendavo

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import auth.isAuthError
import autocharge.AutoChargeEligibilityParams
import autocharge.DisconnectAutoChargeUseCase
import autocharge.GetAutoChargeEligibilityUseCase
import autochargeitem.AutoChargeItemViewModel
import cardmodel.ChargingCard
import cardmodel.ChargingCardOrder
import chargingcards.DisableZendaVoParams
import chargingcards.DisableZendaVoUseCase
import chargingcards.EnableZendaVoParams
import chargingcards.EnableZendaVoUseCase
import chargingcards.GetZendaVoOrdersUseCase
import chargingcards.GetChargingCardsParams
import chargingcards.GetChargingCardsUseCase
import colorskin.ColorSkinUseCases
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.ui.base.BaseItem
import com.bravara.lib.ui.base.BaseViewModel
import date.DateConverter
import eligibility.AutoChargeEligibility
import events.DismissEvent
import events.ItemEvent
import events.UiEvent
import interest.UpdateInterestInAutoChargeAndPublishUseCase
import items.AutoChargeScreenItem
import items.ChargingCardItem
import items.ScreenItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mobcore.MobCoreSettings
import profile.ProfileProvider
import recycler.ItemsAdapter
import refresh.RefreshTrigger
import res.R
import resources.ResourcesProvider
import result.Failure
import result.Success
import settings.AutoChargeSettings
import store.ResourceCombiner
import store.StoreRequest
import store.UseCaseResource
import store.observeUseCase
import usecase.UseCaseError

class ZendaVoAndAutoChargeViewModel(
    colorSkinUseCases: ColorSkinUseCases,
    private val profileProvider: ProfileProvider,
    private val resourcesProvider: ResourcesProvider,
    private val getAutoChargeEligibilityUseCase: GetAutoChargeEligibilityUseCase,
    private val disconnectAutoChargeUseCase: DisconnectAutoChargeUseCase,
    private val getZendaVoOrdersUseCase: GetZendaVoOrdersUseCase,
    private val getChargingCardsUseCase: GetChargingCardsUseCase,
    private val disableZendaVoUseCase: DisableZendaVoUseCase,
    private val enableZendaVoUseCase: EnableZendaVoUseCase,
    private val dateConverter: DateConverter,
    private val mobCoreSettings: MobCoreSettings,
    private val updateInterestInAutoChargeAndPublishUseCase: UpdateInterestInAutoChargeAndPublishUseCase
) : BaseViewModel(colorSkinUseCases) {
    /**
     * Adapter holding the rendered item view models; findItem(R.id.auto_charge_item) is how later
     * updates reach the auto-charge row without a full re-render.
     */
    val uiEvents: ItemsAdapter = ItemsAdapter()
    /**
     * Set to true on an auth error from either flow; only resetState sets it back to false.
     */
    val authErrorVisible = ObservableBoolean(false)
    val emptyStateVisible = ObservableBoolean(false)
    val messageText = ObservableField<String>()
    /**
     * Armed by resetState(true); after the next item list is committed, renderItems posts a single
     * ShowRefreshEvent and disarms it.
     */
    private var isFlowActive: Boolean = false

    /**
     * Snapshot of the card chosen in the last toggle dialog; applyPendingCardChange reads it, and
     * nothing here clears it afterwards.
     */
    private var pendingAutoCharge: ChargingCard? = null
    /**
     * Filled each time the eligibility flow starts and reused by observeEligibility, so it stays
     * null until that flow has run at least once.
     */
    private var autoChargeSettings: AutoChargeSettings? = null

    // Each trigger re-runs its flow when refreshed
    private val cardsState = RefreshTrigger<List<ChargingCardOrder>>()
    /**
     * Emits ChargingCardOrder lists; only the combined flow for auto-charge users collects it.
     */
    private val cardsFlow: Flow<UseCaseResource<List<ChargingCardOrder>>> = RefreshTrigger.refreshFlow(cardsState) {
        observeUseCase(getZendaVoOrdersUseCase)
    }
    private val ordersState = RefreshTrigger<List<ChargingCard>>()
    /**
     * The request flag is true only when a profile exists and is not an auto-charge user; with no
     * profile the flag is false.
     */
    private val ordersFlow: Flow<UseCaseResource<List<ChargingCard>>> = RefreshTrigger.refreshFlow(ordersState) {
        getChargingCardsUseCase.observe(
            StoreRequest(GetChargingCardsParams(profileProvider.currentProfile()?.isAutoChargeUser() == false))
        )
    }
    private val autoChargeState = RefreshTrigger<AutoChargeEligibility>()
    /**
     * Settings are read inside the block so that every refresh of autoChargeState requests
     * eligibility with the settings current at that moment.
     */
    private val autoChargeFlow: Flow<UseCaseResource<AutoChargeEligibility>> = RefreshTrigger.refreshFlow(autoChargeState) {
        autoChargeSettings = mobCoreSettings.autoChargeSettings()
        getAutoChargeEligibilityUseCase.observe(
            StoreRequest(AutoChargeEligibilityParams(autoChargeSettings, profileProvider.currentProfile()))
        )
    }

    /**
     * The branch is chosen once, when the view model is created, so a later change in the user's
     * auto-charge status does not switch flows. asLiveData collects the flow only while the
     * LiveData has active observers.
     */
    val state: LiveData<UseCaseResource<*>> = (if (profileProvider.currentProfile()?.isAutoChargeUser() == true) {
        createCombinedFlow()
    } else {
        createOrdersFlow()
    }).asLiveData(viewModelScope.coroutineContext)

    /**
     * Resulting order: cards header and cards, order button, orders header and orders (only if
     * there are orders), enable button, hint, then the auto-charge row when eligible. Building the
     * list also sets messageText as a side effect.
     */
    private fun buildScreenItems(
        orders: List<ChargingCard>,
        cards: List<ChargingCardOrder>,
        autoCharge: AutoChargeEligibility
    ): List<ScreenItem> =
        ArrayList<ScreenItem>().apply {
            addAll(buildZendaVoItems(orders))
            add(ChargingCardItem(resourcesProvider.getString(R.string.charging_card_order_button), ScreenItem.Type.ORDER_CHARGING_CARD_BUTTON))
            if (cards.isNotEmpty()) {
                add(ChargingCardItem(resourcesProvider.getString(R.string.charging_card_orders_header), ScreenItem.Type.HEADER))
                cards.forEach {
                    add(ChargingCardItem(it, ScreenItem.Type.ORDERED_CARD))
                }
            }
            add(ChargingCardItem(resourcesProvider.getString(R.string.charging_card_enable_button), ScreenItem.Type.ENABLE_CHARGING_CARD_BUTTON))
            // The hint item is always added, but its text is null when there are no cards, so an
            // empty card list yields a hint item with no text.
            add(
                ChargingCardItem(
                    if (orders.isNotEmpty()) {
                        resourcesProvider.getString(R.string.charging_card_hint)
                    } else null,
                    ScreenItem.Type.HINT
                )
            )
            // Any eligibility other than NONE switches to the auto-charge message and appends the
            // auto-charge row, which renderItems turns into an AutoChargeItemViewModel.
            when (autoCharge) {
                AutoChargeEligibility.NONE -> messageText.set(resourcesProvider.getString(R.string.charging_card_message))
                else -> {
                    messageText.set(resourcesProvider.getString(R.string.charging_card_auto_charge_message))
                    add(AutoChargeScreenItem())
                }
            }
        }

    /**
     * The header is added even for an empty list, so an empty list still produces one item.
     */
    private fun buildZendaVoItems(orders: List<ChargingCard>) = ArrayList<ScreenItem>().apply {
        add(ChargingCardItem(resourcesProvider.getString(R.string.charging_cards_header), ScreenItem.Type.HEADER))
        orders.forEach {
            add(ChargingCardItem(it, ScreenItem.Type.CHARGING_CARD))
        }
    }

    /**
     * The default of true means a call with no argument records interest in auto-charge.
     */
    fun updateAutoCharge(autoChargeEnabled: Boolean = true) {
        updateAutoChargeInterest(autoChargeEnabled)
    }
    // region events

    private fun handleAutoChargeEvent(autoChargeEvent: ItemEvent) {
        when (autoChargeEvent) {
            is AutoChargeItemViewModel.OrderCardClicked -> postEvent(ShowOrderZendaVoEvent())
            is AutoChargeItemViewModel.EnableCardClicked -> postEvent(ShowEnableZendaVoEvent())
            is AutoChargeItemViewModel.AutoChargeOnClicked -> postEvent(ShowAutoChargeEnabledEvent())
            is AutoChargeItemViewModel.AutoChargeOffClicked -> {
                // With a profile already marked as interested, the off click clears the interest
                // directly; otherwise, including when there is no profile, the disabled dialog is
                // shown instead.
                if (profileProvider.currentProfile()?.isInterestedInAutoCharge() == true) {
                    updateAutoCharge(false)
                } else postEvent(ShowAutoChargeDisabledEvent())
            }
        }
    }

    private fun handleZendaVoEvent(zendaVoEvent: ItemEvent) {

        // Only the toggle click stores state, through showZendaVoDialog; the other two clicks just
        // post events.
        when (zendaVoEvent) {
            is ZendaVoItemViewModel.DisabledCardClicked -> postEvent(ShowZendaVoDisabledEvent())
            is ZendaVoItemViewModel.DisableCardClicked -> postEvent(ShowDisableZendaVoEvent())
            is ZendaVoItemViewModel.ToggleCardClicked -> showZendaVoDialog(zendaVoEvent)
        }
    }

    // endregion events

    // region rendering; loading, data and error handling

    private fun renderItems(items: List<ScreenItem>, autoCharge: AutoChargeEligibility = AutoChargeEligibility.NONE) {
        // Items of type AUTO_CHARGE get the eligibility passed in here, which defaults to NONE for
        // the orders-only flow. Every other item is cast to ChargingCardItem, so only
        // ChargingCardItem instances may carry other types.
        val screenItems = ArrayList<BaseItem>()

        items.forEach { profileDetailItem ->
            val item = when (profileDetailItem.type()) {
                ScreenItem.Type.AUTO_CHARGE ->
                    AutoChargeItemViewModel(resourcesProvider).apply {
                        setEligibility(autoCharge)
                        setOnEventListener { event ->
                            handleAutoChargeEvent(event)
                        }
                    }
                else ->
                    ZendaVoItemViewModel(
                        resourcesProvider,
                        (profileDetailItem as ChargingCardItem),
                        dateConverter,
                        profileProvider.currentProfile()?.isAutoChargeUser() == true
                    ).apply {
                        setOnEventListener { zendaVoEvent ->
                            handleZendaVoEvent(zendaVoEvent)
                        }
                    }
            }
            screenItems.add(item)
        }
        // Shown only for users who are not auto-charge users and only when no charging card items were produced.
        emptyStateVisible.set(profileProvider.currentProfile()?.isAutoChargeUser() != true && items.none { it.type() == ScreenItem.Type.CHARGING_CARD })
        // The callback runs once the adapter has committed the new list, so the refresh event is
        // posted after the refreshed items are in place.
        uiEvents.submitItems(screenItems, onCommitted = {
            if (isFlowActive) {
                postEvent(ShowRefreshEvent())
                isFlowActive = false
            }
        })
    }

    /**
     * The texts describe the opposite of the current state: an enabled card gets the disable
     * title, button and text, and a disabled card gets the enable versions, with the card id
     * formatted into the text.
     */
    private fun showZendaVoDialog(item: ZendaVoItemViewModel.ToggleCardClicked) {
        val title =
            if (item.isEnabled()) {
                resourcesProvider.getString(R.string.charging_card_disable_dialog_title)
            } else resourcesProvider.getString(R.string.charging_card_enable_dialog_title)
        val buttonText =
            if (item.isEnabled()) resourcesProvider.getString(R.string.charging_card_disable_dialog_button)
            else resourcesProvider.getString(R.string.charging_card_enable_dialog_button)
        val dialogText =
            if (item.isEnabled()) resourcesProvider.getFormattedString(R.string.charging_card_disable_dialog_text, item.cardId())
            else resourcesProvider.getFormattedString(R.string.charging_card_enable_dialog_text, item.cardId())
        // The stored enabled flag is the state before the change; applyPendingCardChange reads it
        // to choose between disabling and enabling.
        pendingAutoCharge = ChargingCard(
            item.cardId(),
            item.isEnabled(),
            item.activationCode()
        )
        // The card's current enabled state is passed as the dialog's isCancelable value.
        postEvent(ShowDialogEvent(item.isEnabled(), title, buttonText, dialogText))
    }

    /**
     * messageText is set once, when the flow is built at construction. A Success with null data
     * renders nothing, errors other than auth errors are ignored, and other resource kinds are not
     * handled.
     */
    private fun createOrdersFlow(): Flow<UseCaseResource<*>> {
        messageText.set(resourcesProvider.getString(R.string.charging_card_message))
        return ordersFlow.onEach { resource ->
            when (resource) {
                is UseCaseResource.Success -> resource.data()?.let { list ->
                    renderItems(buildZendaVoItems(list))
                }
                is UseCaseResource.Error -> {
                    when {
                        resource.error()?.isAuthError() == true -> {
                            authErrorVisible.set(true)
                            postEvent(ShowAuthErrorEvent(resource.error()))
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * combine emits only after all three flows have emitted at least once, and then again on each
     * new emission from any of them, using the latest value of the others.
     */
    private fun createCombinedFlow(): Flow<UseCaseResource<*>> =
        combine(
            ordersFlow, cardsFlow, autoChargeFlow
        ) { orders, cards, autoCharge ->
            ResourceCombiner.merge(orders, cards, autoCharge).apply {
                // When the merged resource reports an error, the message falls back to the default
                // text, and the auth error UI is shown only for auth errors.
                if (this.error() != null) {
                    messageText.set(resourcesProvider.getString(R.string.charging_card_message))
                    when {
                        this.error()?.isAuthError() == true -> {
                            authErrorVisible.set(true)
                            postEvent(ShowAuthErrorEvent(this.error()))
                        }
                    }
                } else {
                    // The list is rendered only when all three resources carry data; for example,
                    // if eligibility is still loading with null data, nothing is rendered for that
                    // emission.
                    orders.data()?.let { list1 ->
                        cards.data()?.let { list2 ->
                            autoCharge.data()?.let { list3 ->
                                renderItems(buildScreenItems(list1, list2, list3), list3)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Each call launches a new collection in viewModelScope, and it runs until the flow completes
     * or the scope is cancelled. It updates only the existing auto-charge row's eligibility and
     * does not rebuild the list.
     */
    private fun observeEligibility(autoChargeEnabled: Boolean?) {
        getAutoChargeEligibilityUseCase.observe(
            StoreRequest(
                AutoChargeEligibilityParams(
                    autoChargeSettings,
                    profileProvider.currentProfile()
                )
            )
        ).onEach { response ->
            if (response is UseCaseResource.Success) {
                response.data()?.let { eligibleState ->
                    (uiEvents.findItem(R.id.auto_charge_item) as AutoChargeItemViewModel?)
                        ?.setEligibility(eligibleState)
                }
            }
            // This runs on every emission, not only on Success, whenever the interest was set to
            // enabled.
            if (autoChargeEnabled == true)
                mobCoreSettings.saveAutoChargeState(0)
        }.launchIn(viewModelScope)
    }

    /**
     * Updates the auto charge interest of the current profile. On failure an error
     * message is shown and the auto charge switch is turned off.
     */
    private fun updateAutoChargeInterest(autoChargeEnabled: Boolean? = null) {
        // Does nothing when there is no profile or no interest id. A null argument is treated as
        // false, so the disconnect paths always clear the interest.
        profileProvider.currentProfile()?.interestId()?.let { interestId ->
            val enabled = autoChargeEnabled ?: false
            viewModelScope.launch {
                when (val resource = updateInterestInAutoChargeAndPublishUseCase.execute(
                    UpdateInterestInAutoChargeAndPublishUseCase.Params(interestId.toLong(), enabled)
                )) {
                    is Success -> {
                        // On success, eligibility is fetched again so that the auto-charge row
                        // reflects the new interest.
                        postEvent(ShowAutoChargeUpdatedEvent())
                        observeEligibility(enabled)
                    }
                    is Failure -> {
                        // The message matches the attempted change, and the row's switch is then
                        // forced off if the row is present.
                        postEvent(
                            ShowErrorMessageEvent(
                                if (enabled) {
                                    resourcesProvider.getString(
                                        R.string.auto_charge_enable_error
                                    )
                                } else {
                                    resourcesProvider.getString(
                                        R.string.auto_charge_disable_error
                                    )
                                }
                            )
                        )
                        (uiEvents.findItem(R.id.auto_charge_item) as AutoChargeItemViewModel?)
                            ?.autoChargeChecked()
                            ?.set(false)
                    }
                }
            }
        }
    }

    /**
     * A pending card with enabled == true is disabled; false or null enables it. Both branches use
     * the same success and failure handling.
     */
    fun applyPendingCardChange() {
        pendingAutoCharge?.let { card ->
            if (card.enabled() == true) {
                viewModelScope.launch {
                    when (val resource = disableZendaVoUseCase.execute(
                        DisableZendaVoParams(card)
                    )) {
                        is Success -> {
                            postEvent(ShowAutoChargeUpdatedEvent())
                            resetState(true)
                        }
                        is Failure -> {
                            // The event carries the AuthError only when the failure is
                            // UseCaseError.Auth; any other failure posts the event with null.
                            postEvent(ShowAuthErrorFromUseCaseEvent((resource.error() as? UseCaseError.Auth)?.authError()))
                        }
                    }
                }
            } else {
                viewModelScope.launch {
                    when (val resource = enableZendaVoUseCase.execute(
                        EnableZendaVoParams(card)
                    )) {
                        is Success -> {
                            postEvent(ShowAutoChargeUpdatedEvent())
                            resetState(true)
                        }
                        is Failure -> {
                            postEvent(ShowAuthErrorFromUseCaseEvent((resource.error() as? UseCaseError.Auth)?.authError()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing the interest runs only after a successful disconnect; a failure posts the auth
     * error event, which carries null for non-auth errors.
     */
    fun disconnectAutoCharge() {
        viewModelScope.launch {
            when (val resource = disconnectAutoChargeUseCase.execute(Unit)) {
                is Success -> updateAutoChargeInterest()
                is Failure -> {
                    postEvent(ShowAuthErrorFromUseCaseEvent((resource.error() as? UseCaseError.Auth)?.authError()))
                }
            }
        }
    }

    /**
     * The adapter and the auth error state are cleared before the triggers fire, so the old items
     * do not stay visible while the flows reload. triggerRefresh decides whether a
     * ShowRefreshEvent follows the next render.
     */
    fun resetState(triggerRefresh: Boolean) {
        this.isFlowActive = triggerRefresh
        uiEvents.clear()
        authErrorVisible.set(false)
        ordersState.refresh()
        cardsState.refresh()
        autoChargeState.refresh()
    }

    fun dismissDialog() {
        postEvent(DismissEvent())
    }

    /**
     * With a profile that has an auto-charge connection, this disconnects first and then clears
     * the interest. Without a connection it only clears the interest, and with no profile it does
     * nothing.
     */
    fun onDisconnectClicked() {
        profileProvider.currentProfile()?.let {
            if (it.hasAutoChargeConnection()) {
                disconnectAutoCharge()
            } else {
                updateAutoChargeInterest(null)
            }
        }
    }

    // endregion

    class ShowAuthErrorEvent(val authError: AuthError?) : UiEvent()
    class ShowEnableZendaVoEvent : UiEvent()
    class ShowErrorMessageEvent(val errorMessage: String) : UiEvent()
    class ShowAutoChargeDisabledEvent : UiEvent()
    class ShowAutoChargeEnabledEvent : UiEvent()
    class ShowOrderZendaVoEvent : UiEvent()
    /**
     * isCancelable receives the card's current enabled state from showZendaVoDialog.
     */
    class ShowDialogEvent(val isCancelable: Boolean, val dialogTitle: String, val dialogButtonText: String, val dialogText: String) : UiEvent()
    class ShowDisableZendaVoEvent : UiEvent()
    class ShowZendaVoDisabledEvent : UiEvent()
    class ShowAutoChargeUpdatedEvent : UiEvent()
    /**
     * authError is null whenever the failure was not a UseCaseError.Auth.
     */
    class ShowAuthErrorFromUseCaseEvent(val authError: AuthError?) : UiEvent()
    class ShowRefreshEvent : UiEvent()
}
