/*
 * Packs the arguments of one of many screen composables into a single object and, when invoked
 * with a composer, calls the composable chosen by kind. Four untyped slots (context, first, second
 * and third) carry the arguments, and each kind casts them to different types, so the constructor
 * used must fill the slots in the layout that its kind reads. Kinds 0 to 5 and 7 to 10 forward
 * straight to a screen function with flags rebuilt by updateChangedFlags(1). Kind 6 composes a map
 * layer itself: markers, an optional preview route, optional search routes and an optional
 * selected-place marker. Any other kind falls through to the street address row.
 */
package app.evvevia;

import app.tariff.Tariff;

import app.flow.MarkerContent;
import app.flow.MarkerSet;

import app.core.Unit;
import app.core.KeyValuePair;

import com.bravara.lib.domain.chargingstations.model.RouteElement;
import com.bravara.lib.mobile_ui.sellator.chargingflow.chargingpointoverview.ChargingPointOverviewViewModel2;
import com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel;
import com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModel;
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.PaymentMethodSelectionViewModel;
import com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.OrderFlowPaymentMethodSelectionViewModel;
import com.google.maps.android.compose.CameraPositionState;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerEmpty;
import app.coroutines2.RecomposeScopeImplKt;

import app.composition.ComposableLambda;
import app.composition.ComposableLambdaFactory;

import app.chargingstations.model.PointOfInterestCategory;

import app.chargingstation.ui.ChargingStationUiKt;

import app.ui.dialogs.DialogScreens;

import app.ui.shared.UiHelper;

import profile.ComposeUtilsKt;

import app.ui.screens2.ScreenComposablesKt;

import app.address.ui.CountryUiModel;

import app.payment5.PaymentMethodSelectionKt;

import app.ui.helpers2.AppHelpers;

import app.ui11.ComposeUiHelpers;

import app.navstate.AnnotatedText;

import app.navigation.NavigationAction;

import app.tracking.TrackingOptInKt;

import app.period.PeriodMapper;

import app.sellator.actions.SellaTorState;
import app.sellator.actions.SellaTorMarkers;
import app.sellator.actions.MapInteractionHandler;

import app.route.RoutePolylinesKt;

import places.SelectedPlace;

import app.actions.NavigationLambda;

import actions.ActionDispatcher;

import predicate.util.Modifier2;

import app.functions.ComposeFunction0;
import app.functions.ComposeFunction2;
import app.functions.ComposeFunction3;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScreenContentLambda implements ComposeFunction2 {
    // Selects which composable invoke() renders.
    public final int kind;
    /**
     * Holds a Modifier2 for kinds 0, 1, 3, 7, 10 and the default. Kinds 2, 4 and 5 read it as a
     * view model, kind 6 as the map state, kind 8 as a String and kind 9 as a CountryUiModel.
     */
    public final Object context;
    /**
     * Holds a ComposeFunction0 callback for most kinds. Kind 3 reads it as an ArrayList, kind 6 as
     * the camera state, kind 7 as a String, kind 10 as the Tariff and the default as
     * AnnotatedText.
     */
    public final Object first;
    /**
     * Read as a callback for kinds 0 and 1, an Integer for kind 2, a NavigationAction for kinds 3
     * and 4, an ActionDispatcher for kind 5, a List for kinds 8 and 9, and a String elsewhere.
     */
    public final Object second;
    /**
     * Read as a callback, NavigationAction or Function1 for most kinds, but as a view model for
     * kinds 1 and 6, a category for kind 2 and a KeyValuePair for kind 7.
     */
    public final Object third;

    /**
     * Builds kind 10, with the modifier stored in context even though TariffDescription takes it
     * as its last argument.
     */
    public ScreenContentLambda(Tariff tariff, String text, Function1 onChange, Modifier2 modifier, int changed) {
        this.kind = 10;
        this.first = tariff;
        this.second = text;
        this.third = onChange;
        this.context = modifier;
    }

    /**
     * Takes kind from the caller and puts the callback in first, the slot where kinds 0, 2, 4, 5,
     * 8 and 9 read a ComposeFunction0.
     */
    public ScreenContentLambda(Object context, Object second, Object third, ComposeFunction0 first, int changed, int kind) {
        super();
        this.kind = kind;
        this.context = context;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    @Override  // app.functions.ComposeFunction2
    public final Object invoke(Object composerObj, Object changedObj) {
        // Only kind 6 reads changedObj; every other branch passes updateChangedFlags(1) to its
        // screen instead.
        switch(this.kind) {
            case 0:
                TrackingOptInKt.TrackingOptInScreen(((Modifier2)this.context), ((ComposeFunction0)this.first), ((ComposeFunction0)this.second), ((ComposeFunction0)this.third), ((Composer)composerObj), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ChargingStationUiKt.ChargingPointOverviewScreen(((Modifier2)this.context), ((ChargingPointOverviewViewModel2)this.third), ((ComposeFunction0)this.first), ((ComposeFunction0)this.second), ((Composer)composerObj), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                DialogScreens.PointsOfInterestScreen(((PointsOfInterestViewModel)this.context), ((Integer)this.second), ((PointOfInterestCategory)this.third), ((ComposeFunction0)this.first), ((Composer)composerObj), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                // Kind 3 casts first to ArrayList, so any other List type in that slot fails the
                // cast.
                PaymentMethodSelectionKt.PaymentMethodList(((Modifier2)this.context), ((ArrayList)this.first), ((NavigationAction)this.second), ((NavigationAction)this.third), ((Composer)composerObj), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                PaymentMethodSelectionKt.PaymentMethodSelectionScreen(((PaymentMethodSelectionViewModel)this.context), ((NavigationAction)this.second), ((NavigationAction)this.third), ((ComposeFunction0)this.first), ((Composer)composerObj), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                UiHelper.PaymentMethodSelectionScreen(((OrderFlowPaymentMethodSelectionViewModel)this.context), ((ActionDispatcher)this.second), ((NavigationLambda)this.third), ((ComposeFunction0)this.first), ((Composer)composerObj), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6: {
                SellaTorState state = (SellaTorState)this.context;
                CameraPositionState cameraPositionState = (CameraPositionState)this.first;
                String text = (String)this.second;
                SellaTorViewModel viewModel = (SellaTorViewModel)this.third;
                Composer composer = (Composer)composerObj;
                int changed = (Integer)changedObj;
                // Mask 3 keeps bits 1 and 2, and shouldRun is false only when they read exactly 2.
                // For example, changed = 1 or 3 gives true and the map layer is composed.
                boolean shouldRun = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldCompose(changed & 1, shouldRun)) {
                    List markers = state.markers;
                    SelectedPlace selectedPlace = state.selectedPlace;
                    // Four content lambdas are built, one for each SellaTorMarkers variant 0 to 3,
                    // each under its own fixed key.
                    ComposableLambda content0 = ComposableLambdaFactory.create(862256442, new SellaTorMarkers(state, text, viewModel, 0), composerImpl);
                    ComposableLambda content1 = ComposableLambdaFactory.create(964733435, new SellaTorMarkers(state, text, viewModel, 1), composerImpl);
                    ComposableLambda content2 = ComposableLambdaFactory.create(1067210428, new SellaTorMarkers(state, text, viewModel, 2), composerImpl);
                    ComposableLambda content3 = ComposableLambdaFactory.create(1169687421, new SellaTorMarkers(state, text, viewModel, 3), composerImpl);
                    ComposeFunction3 markerContentFn = MarkerContent.markerContent;
                    // The marker set is created once and kept across recompositions.
                    Object markerSet = composerImpl.rememberedValue();
                    Object empty = ComposerEmpty.EMPTY;
                    // EMPTY marks a slot where nothing has been remembered yet. On later passes
                    // the stored set is reused, and the lambdas built above in that pass are not
                    // put into it.
                    if (markerSet == empty) {
                        markerSet = new MarkerSet(content0, content1, content2, content3);
                        composerImpl.updateRememberedValue(markerSet);
                    }
                    MarkerContent.Markers(markers, (MarkerSet)markerSet, cameraPositionState, composerImpl, CameraPositionState.$stable << 6);
                    RouteElement previewRoute = state.previewRoute;
                    // The two keys differ, so the with-route and without-route branches occupy
                    // separate groups. Both branches are closed by the single end call after the
                    // if.
                    if (previewRoute == null) {
                        composerImpl.startReplaceGroup(-948414782);
                    } else {
                        composerImpl.startReplaceGroup(-948414781);
                        RoutePolylinesKt.drawRoute(previewRoute, viewModel.chargingLocationsFlow, composerImpl, 0);
                    }
                    composerImpl.end(false);
                    List searchRoute = state.searchRoute;
                    if (searchRoute == null) {
                        composerImpl.startReplaceGroup(-948317566);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-948317565);
                        int selectedRouteIndex = state.selectedRouteIndex;
                        // The handler is rebuilt when a different view model instance arrives or
                        // nothing is remembered yet, so the Function1 given to drawRoutes wraps
                        // the current viewModel.
                        boolean viewModelChanged = composerImpl.changedInstance(viewModel);
                        Object interactionHandler = composerImpl.rememberedValue();
                        if (viewModelChanged || interactionHandler == empty) {
                            interactionHandler = new MapInteractionHandler(viewModel, 0);
                            composerImpl.updateRememberedValue(interactionHandler);
                        }
                        RoutePolylinesKt.drawRoutes(searchRoute, selectedRouteIndex, viewModel.chargingLocationsFlow, (Function1)interactionHandler, composerImpl, 0);
                        composerImpl.end(false);
                    }
                    // Each side opens and closes its own keyed group, the else side empty, which
                    // matches how the route branches above handle null.
                    if (selectedPlace != null) {
                        composerImpl.startReplaceGroup(-947917138);
                        PeriodMapper.SelectedPlaceMarker(selectedPlace.location, composerImpl, 0);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-947815272);
                        composerImpl.end(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7:
                AppHelpers.ChargePointStatusRow(((Modifier2)this.context), ((String)this.first), ((String)this.second), ((KeyValuePair)this.third), ((Composer)composerObj), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                ComposeUtilsKt.citySelectionSheet(RecomposeScopeImplKt.updateChangedFlags(1), ((Composer)composerObj), ((String)this.context), ((List)this.second), ((Function1)this.third), ((ComposeFunction0)this.first));
                return Unit.INSTANCE;
            case 9:
                ScreenComposablesKt.showCountryPicker(((CountryUiModel)this.context), ((List)this.second), ((Function1)this.third), ((ComposeFunction0)this.first), ((Composer)composerObj), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                ChargingStationUiKt.TariffDescription(((Tariff)this.first), ((String)this.second), ((Function1)this.third), ((Modifier2)this.context), ((Composer)composerObj), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Reached by any kind other than 0 to 10, including negative values.
            default:
                ComposeUiHelpers.StreetAddressRow(((Modifier2)this.context), ((AnnotatedText)this.first), ((String)this.second), ((Function1)this.third), ((Composer)composerObj), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds kind 1 with the view model in third, where case 1 reads it.
     */
    public ScreenContentLambda(Modifier2 modifier, ChargingPointOverviewViewModel2 viewModel, ComposeFunction0 first, ComposeFunction0 second, int changed) {
        this.kind = 1;
        this.context = modifier;
        this.third = viewModel;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the modifier in context and the rest in order, which fits kinds that read context as
     * a Modifier2: 0, 3, 7, 10 and the default.
     */
    public ScreenContentLambda(Modifier2 modifier, Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.context = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds kind 6 in the slot order that case 6 reads: state, camera state, text, then view
     * model.
     */
    public ScreenContentLambda(SellaTorState state, CameraPositionState cameraPositionState, String text, SellaTorViewModel viewModel) {
        this.kind = 6;
        this.context = state;
        this.first = cameraPositionState;
        this.second = text;
        this.third = viewModel;
    }
}
