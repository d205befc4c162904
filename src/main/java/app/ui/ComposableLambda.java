/*
 * Adapts fourteen different composable screens to a single two-argument callable so one class can
 * stand in for many captured composable lambdas. The constructor stores up to six captured objects
 * and a kind selector. invoke receives the composer and the changed flags, casts the six objects
 * to the parameter types of the screen chosen by kind, and calls that screen. Most kinds forward
 * straight to their screen with a fixed flag value. Kind 2 and the default branch compose inline
 * instead: they check whether to skip, remember callbacks keyed on a captured object, and then
 * call a sheet composable. Every branch returns the Unit singleton.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableString;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel;
import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel;
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel;
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel;
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel;

import app.cablerelease.CableReleaseScreens;
import app.camera2.BarcodeAnalyzer;
import app.camera2.ChargingProductType;
import startcharging.StartChargingSheetContent;
import app.charging3.SetUtils;
import app.sellator.route.RouteEndpoint;
import app.collections.CollectionUtils;
import app.common.Unit;
import app.composable.ComposableLambdaFactory;
import app.composable.ComposableLambdaImpl;
import app.compose.screens.InvoiceNavAction;
import app.core.MixedComponent;
import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import app.coroutines2.MutableValueHolder;
import app.coroutines2.ValueHolder;
import app.coroutines3.TariffComposables;
import app.coroutines5.LayoutModifier;
import app.dispatch3.NavController;
import app.functions.Function0;
import app.functions.Function2;
import app.locationpreview.LocationListState;
import app.locationpreview.LocationPreviewAction;
import app.locationpreview.LocationSelectionCallback;
import app.order.ui.AppUtilsKt;
import app.orderflow.stepper.OrderFlowRouteResolver;
import app.reminder.ReminderScheduler;
import app.screens2.ComposeScreens;
import app.session2.ComponentColors;
import app.session2.ThemeColors;
import app.storage.IconButtonWithDotConfig;
import app.tariff3.TariffCancellationState;
import app.theme.AppThemeKt;
import app.ui.compose4.UiHelpers;
import app.ui.dialogs.DialogScreens;
import app.ui.helpers.ScreenComposables;
import app.ui7.AppUiUtils;
import app.uistate.UiState;
import app.util2.AppUtils;
import app.view.ViewUtils;
import app.viewmodel.ViewModelHolder;
import creditcard.EnterCreditCard;
import predicate.util.Modifier2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Each instance is fixed to one screen by kind; the meaning and type of first to sixth depend
 * entirely on that kind and are only checked by the casts in invoke, so a mismatched capture fails
 * there with a ClassCastException.
 */
public final class ComposableLambda implements Function2 {
    /**
     * Selects the switch branch in invoke; 0 to 12 have their own cases and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Captured arguments in the order the target screen expects them; the fields are final, so one
     * instance always renders with the same captures.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The sixth capture is typed as a MutableValueHolder here, which matches the default branch
     * that casts sixth to that type.
     */
    public ComposableLambda(Object first, Object second, Object third, Object fourth, Object fifth, MutableValueHolder sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * The int before kind is accepted but not stored, so this overload differs from the other only
     * in its signature and the looser type of the sixth capture.
     */
    public ComposableLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * The composer object must be a Composer, and for kind 2 and the default branch a
     * ComposerImpl; the changed object must be an Integer, because every branch unboxes it even
     * where the value is then discarded.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Assigned in each branch so that the single return below always yields Unit.INSTANCE.
        Unit unit;
        // Branches are independent; adding a screen means adding a case whose casts match the
        // order in which the caller stored the six captures.
        switch (this.kind) {
            // Scaffold screen: modifier, snackbar holder, content, view model, top bar and bottom
            // bar are passed through in capture order.
            case 0:
                Modifier2 modifier = (Modifier2) this.first;
                ViewModelHolder snackbarHostState = (ViewModelHolder) this.second;
                ViewModelState2 content = (ViewModelState2) this.third;
                ViewModelScope viewModel = (ViewModelScope) this.fourth;
                LayoutModifier topBar = (LayoutModifier) this.fifth;
                ComposableLambdaImpl bottomBar = (ComposableLambdaImpl) this.sixth;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The incoming changed value is ignored, and a fixed flag value is passed through
                // updateChangedFlags instead, so each recomposition of this lambda calls the
                // scaffold with the same flags.
                BorderDivider.ScreenScaffold(modifier, snackbarHostState, content, viewModel, topBar, bottomBar, composer, ComposerKt.updateChangedFlags(196609));
                unit = Unit.INSTANCE;
                break;
            // Location preview list, with its state, a location change handler, back and done
            // callbacks and an event handler.
            case 1:
                Modifier2 modifier2 = (Modifier2) this.first;
                LocationListState locationListState = (LocationListState) this.second;
                Function1 onLocationChange = (Function1) this.third;
                Function0 onBack = (Function0) this.fourth;
                Function0 onDone = (Function0) this.fifth;
                Function1 onEvent = (Function1) this.sixth;
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Unlike kind 2, this case has no skip check of its own, so any skipping is left
                // to SetUtils.LocationPreview.
                SetUtils.LocationPreview(modifier2, locationListState, onLocationChange, onBack, onDone, onEvent, composer2, ComposerKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            // Recommendation sheet for the location preview; the state is read from a holder at
            // composition time rather than captured as a plain value.
            case 2:
                Function0 onNavigateBack = (Function0) this.first;
                LocationPreviewViewModel viewModel2 = (LocationPreviewViewModel) this.second;
                Function0 onChargeClick = (Function0) this.third;
                Function0 onStartRouteClick = (Function0) this.fourth;
                Function1 onViewDetailsClick = (Function1) this.fifth;
                ValueHolder locationPreviewState = (ValueHolder) this.sixth;
                Composer composer3 = (Composer) composerObj;
                // This kind keeps the changed value because it decides the skip check itself; for
                // example changed = 2 passes 0 and false to shouldExecute, while changed = 3
                // passes 1 and true.
                int changed = ((Integer) changedObj).intValue();
                // Composes only when the inputs changed, otherwise the group is skipped
                if (((ComposerImpl) composer3).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Reading the holder here means each composition renders the list value
                    // current at that moment, not the one at capture time.
                    LocationListState locationList = (LocationListState) locationPreviewState.getValue();
                    // A new view model instance makes changed return true, which forces the
                    // callback below to be rebuilt around that instance.
                    boolean actionChanged = ((ComposerImpl) composer3).changed(viewModel2);
                    Object rememberedAction = ((ComposerImpl) composer3).rememberedValue();
                    ComposerEmpty companion = ComposerEmpty2.EMPTY;
                    // The callback is created either when the view model changed or when the slot
                    // still holds the EMPTY marker, as it does on first composition; otherwise the
                    // stored callback is reused.
                    if (actionChanged || rememberedAction == companion) {
                        rememberedAction = new LocationPreviewAction(viewModel2, 2);
                        ((ComposerImpl) composer3).updateRememberedValue(rememberedAction);
                    }
                    // rememberedValue takes no key, so each of these three remember blocks is
                    // matched to its slot by call order; they must keep this order and must not be
                    // made conditional.
                    Function0 onStartAutoRecommendation = (Function0) rememberedAction;
                    // Same rule as above, now for the location selection callback built with
                    // selector 0.
                    boolean selectChanged = ((ComposerImpl) composer3).changed(viewModel2);
                    Object rememberedSelectCallback = ((ComposerImpl) composer3).rememberedValue();
                    if (selectChanged || rememberedSelectCallback == companion) {
                        rememberedSelectCallback = new LocationSelectionCallback(viewModel2, 0);
                        ((ComposerImpl) composer3).updateRememberedValue(rememberedSelectCallback);
                    }
                    Function1 onLocationSelected = (Function1) rememberedSelectCallback;
                    // Third remembered callback, built with selector 1, so selection and start
                    // charging with a location reach the view model through separate objects.
                    boolean startChanged = ((ComposerImpl) composer3).changed(viewModel2);
                    Object rememberedStartCallback = ((ComposerImpl) composer3).rememberedValue();
                    if (startChanged || rememberedStartCallback == companion) {
                        rememberedStartCallback = new LocationSelectionCallback(viewModel2, 1);
                        ((ComposerImpl) composer3).updateRememberedValue(rememberedStartCallback);
                    }
                    Function1 onStartChargingWithLocation = (Function1) rememberedStartCallback;
                    // The first argument is null and the last two ints are fixed; the three
                    // remembered callbacks sit between the captured back, charge, route and
                    // details callbacks.
                    ComposeScreens.RecommendationSheet(null, locationList, onNavigateBack, onStartAutoRecommendation, onLocationSelected, onStartChargingWithLocation, onChargeClick, onStartRouteClick, onViewDetailsClick, (ComposerImpl) composer3, 0, 1);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                break;
            // Order flow content, driven by the shared order flow view model and a route resolver
            // that picks the destination.
            case 3:
                Modifier2 modifier3 = (Modifier2) this.first;
                OrderFlowSharedViewModel viewModel3 = (OrderFlowSharedViewModel) this.second;
                OrderFlowRouteResolver routeResolver = (OrderFlowRouteResolver) this.third;
                Function0 onExitOrderFlow = (Function0) this.fourth;
                Function1 onNavigateToRoute = (Function1) this.fifth;
                Function1 onNavigateToClaim = (Function1) this.sixth;
                Composer composer4 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Exit, route and claim navigation are forwarded unchanged as the three trailing
                // callbacks.
                ScreenComposables.OrderFlowContent(modifier3, viewModel3, routeResolver, onExitOrderFlow, onNavigateToRoute, onNavigateToClaim, composer4, ComposerKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            // Cable release info screen, with a navigation controller, one component and three
            // strings captured alongside the release click handler.
            case 4:
                NavController navController = (NavController) this.first;
                MixedComponent highlightedOrange = (MixedComponent) this.second;
                String chargingPointIcon = (String) this.third;
                String uiHelpers = (String) this.fourth;
                String qrButtonClick = (String) this.fifth;
                Function0 releaseButtonClick = (Function0) this.sixth;
                Composer composer5 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Arguments keep their capture order; the three strings go to the screen exactly
                // in the order they were stored.
                CableReleaseScreens.ChargingCableReleaseInfo(navController, highlightedOrange, chargingPointIcon, uiHelpers, qrButtonClick, releaseButtonClick, composer5, ComposerKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            // Billing details, with a spannable cost text, two strings and two lists.
            case 5:
                Modifier2 modifier4 = (Modifier2) this.first;
                SpannableString totalEnergyCost = (SpannableString) this.second;
                String billingTotalAmount = (String) this.third;
                String formatBillingDetails = (String) this.fourth;
                List uiUtils = (List) this.fifth;
                List carouselState = (List) this.sixth;
                Composer composer6 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // This call passes 7 through updateChangedFlags, where most kinds pass 1; each
                // value is fixed per case and does not depend on the incoming changed value.
                CollectionUtils.BillingDetails(modifier4, totalEnergyCost, billingTotalAmount, formatBillingDetails, uiUtils, carouselState, composer6, ComposerKt.updateChangedFlags(7));
                unit = Unit.INSTANCE;
                break;
            // Charging location detail, whose first capture is a string and whose last is the
            // detail view model.
            case 6:
                String it = (String) this.first;
                Function1 historyTypePreferences = (Function1) this.second;
                Function2 historyState = (Function2) this.third;
                Function1 scope = (Function1) this.fourth;
                Function0 ui = (Function0) this.fifth;
                ChargingLocationDetailViewModel modifier5 = (ChargingLocationDetailViewModel) this.sixth;
                Composer composer7 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The detail screen takes the identifier string first and its view model last, the
                // reverse of the view-model-first order used by kinds 2 and 3.
                CollectionUtils.ChargingLocationDetail(it, historyTypePreferences, historyState, scope, ui, modifier5, composer7, ComposerKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            // Address search screen, with a route endpoint, two plain callbacks, a selection
            // handler and the search view model.
            case 7:
                Modifier2 chargingStatus = (Modifier2) this.first;
                RouteEndpoint createChargingInitiationRequest = (RouteEndpoint) this.second;
                Function0 analysisState = (Function0) this.third;
                Function0 pinnedLocations = (Function0) this.fourth;
                Function1 selectedPlace = (Function1) this.fifth;
                AddressSearchViewModel startCharging = (AddressSearchViewModel) this.sixth;
                Composer composer8 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // All six captures pass straight through; the address search view model is the
                // last argument.
                AppUtils.AddressSearchScreen(chargingStatus, createChargingInitiationRequest, analysisState, pinnedLocations, selectedPlace, startCharging, composer8, ComposerKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            // Credit card entry, with the card state and four callbacks.
            case 8:
                Modifier2 modifier6 = (Modifier2) this.first;
                EnterCreditCard state = (EnterCreditCard) this.second;
                Function0 profile = (Function0) this.third;
                Function1 emailConfirmation = (Function1) this.fourth;
                Function1 generatePaymentVerificationSignatureAndSend = (Function1) this.fifth;
                Function1 analytics = (Function1) this.sixth;
                Composer composer9 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Forwards the card state and callbacks to the rendering function in capture
                // order.
                com.bumptech.glide.d_2.g(modifier6, state, profile, emailConfirmation, generatePaymentVerificationSignatureAndSend, analytics, composer9, ComposerKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            // Charging history section, fed by a map and four handlers.
            case 9:
                Modifier2 modifier7 = (Modifier2) this.first;
                Map carouselState2 = (Map) this.second;
                Function1 cardItem = (Function1) this.third;
                Function1 binding = (Function1) this.fourth;
                Function1 groupHeaderShown = (Function1) this.fifth;
                Function1 index = (Function1) this.sixth;
                Composer composer10 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The map is passed as the second argument, between the modifier and the four
                // handlers.
                AppUiUtils.ChargingHistorySection(modifier7, carouselState2, cardItem, binding, groupHeaderShown, index, composer10, ComposerKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            // Tariff state screen, with a UI state and four callbacks.
            case 10:
                Modifier2 modifier8 = (Modifier2) this.first;
                UiState tariffUiState = (UiState) this.second;
                Function1 tariff = (Function1) this.third;
                Function0 uiState = (Function0) this.fourth;
                Function1 invoicesFragment = (Function1) this.fifth;
                Function1 main = (Function1) this.sixth;
                Composer composer11 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Forwards all captures unchanged with the fixed flag value.
                TariffComposables.BriroNoEmptyState(modifier8, tariffUiState, tariff, uiState, invoicesFragment, main, composer11, ComposerKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            // QR scanner, which needs an Android Context, a lifecycle owner, the product type and
            // a barcode analyzer.
            case 11:
                Modifier2 modifier9 = (Modifier2) this.first;
                Context context = (Context) this.second;
                androidx.lifecycle.d0_2 lifecycleOwner = (androidx.lifecycle.d0_2) this.third;
                ChargingProductType chargingProductType = (ChargingProductType) this.fourth;
                BarcodeAnalyzer barcodeAnalyzer = (BarcodeAnalyzer) this.fifth;
                Function0 onBackPressed = (Function0) this.sixth;
                Composer composer12 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The context and lifecycle owner are captured at creation, so the scanner keeps
                // using those objects for as long as this lambda is reused.
                AppUtilsKt.QrScannerContent(modifier9, context, lifecycleOwner, chargingProductType, barcodeAnalyzer, onBackPressed, composer12, ComposerKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            // Tariff cancellation view, with the cancellation state and three plain callbacks plus
            // one taking an argument.
            case 12:
                Modifier2 modifier10 = (Modifier2) this.first;
                TariffCancellationState cancellationState = (TariffCancellationState) this.second;
                Function0 cancellationDate = (Function0) this.third;
                Function0 endDate = (Function0) this.fourth;
                Function0 formattedCancellationDate = (Function0) this.fifth;
                Function1 getSalutation = (Function1) this.sixth;
                Composer composer13 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Forwards the cancellation state and its four callbacks in capture order.
                com.bumptech.glide.d_2.q(modifier10, cancellationState, cancellationDate, endDate, formattedCancellationDate, getSalutation, composer13, ComposerKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                break;
            // Start charging sheet; reached for any kind not listed above, so a wrong kind lands
            // here and fails on the casts below.
            default:
                StartChargingViewModel viewModel4 = (StartChargingViewModel) this.first;
                MixedComponent onErrorDismiss = (MixedComponent) this.second;
                ReminderScheduler onChargingStarted = (ReminderScheduler) this.third;
                Context context2 = (Context) this.fourth;
                ValueHolder isLoading = (ValueHolder) this.fifth;
                MutableValueHolder errorState = (MutableValueHolder) this.sixth;
                Composer composer14 = (Composer) composerObj;
                // As in kind 2, the changed value is kept because this branch performs its own
                // skip check.
                int changed2 = ((Integer) changedObj).intValue();
                // Composes only when the inputs changed, otherwise the group is skipped
                if (((ComposerImpl) composer14).shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    // The EVSE id becomes the sheet title; the getter is called again on the next
                    // line for the content description.
                    String evseId = viewModel4.getCurrentEvseId();
                    // The content description is a formatted string resource with the current EVSE
                    // id as its single argument.
                    String contentDescription = DialogScreens.getFormattedString(R.string.start_charging_app_bar_content_description, new Object[]{viewModel4.getCurrentEvseId()}, (ComposerImpl) composer14);
                    // Reads the theme from the composition local; the result may be null, which
                    // the next step handles.
                    ThemeColors themeColors = (ThemeColors) ((ComposerImpl) composer14).consume(AppThemeKt.DimensionsLocal);
                    ComponentColors cardColors;
                    // Either a missing theme or missing card colors passes null to toColor, so the
                    // close button colour falls back to whatever toColor returns for null.
                    long j = ViewUtils.toColor((themeColors == null || (cardColors = themeColors.getCardColors()) == null) ? null : cardColors.getBackground());
                    Integer closeIcon = Integer.valueOf(R.drawable.ic24_close);
                    // The close callback is rebuilt only when the dismiss component changes or on
                    // first composition, when the slot holds EMPTY.
                    boolean dismissChanged = ((ComposerImpl) composer14).changed(onErrorDismiss);
                    Object rememberedOnClose = ((ComposerImpl) composer14).rememberedValue();
                    // Because this branch has a single remember block, its slot position is fixed
                    // by being the first remember in this group.
                    if (dismissChanged || rememberedOnClose == ComposerEmpty2.EMPTY) {
                        rememberedOnClose = new InvoiceNavAction(onErrorDismiss, 16);
                        ((ComposerImpl) composer14).updateRememberedValue(rememberedOnClose);
                    }
                    Function0 onClose = (Function0) rememberedOnClose;
                    // The close button carries the test tag "start_charging.close" and the
                    // remembered close callback; the sheet body is a remembered composable lambda
                    // that wraps the scheduler, view model, context and both holders.
                    UiHelpers.ContentSheet(null, null, evseId, contentDescription, null, new IconButtonWithDotConfig(closeIcon, j, false, "start_charging.close", onClose, 28), null, false, false, null, ComposableLambdaFactory.remember(815857144, new StartChargingSheetContent(onChargingStarted, viewModel4, context2, isLoading, errorState), (ComposerImpl) composer14), (ComposerImpl) composer14, 0, 979);
                } else {
                    ((ComposerImpl) composer14).skipToGroupEnd();
                }
                // Reached after either composing or skipping, so the caller always gets Unit.
                unit = Unit.INSTANCE;
                break;
        }
        // No branch returns early, so every call, including a skipped one, ends here.
        return unit;
    }
}
