/*
 * Packs six different composable screen bodies into one callable. Each constructor fixes a kind
 * from 0 to 5 and spreads its arguments over ten shared fields, and invoke switches on kind, casts
 * those fields back and calls one screen function with the composer. Kinds 0, 2, 3, 4 and 5
 * delegate to OrderFlowNavHost, SelectionSection, addressSearchScreen, TariffDetailsScreen and
 * TariffOverviewContent, while kind 1 builds a charging station details layout inline. What a
 * field holds depends on kind, so a constructor's assignments and its case's casts must be changed
 * together. Every branch returns c50.f0_2.a.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel;
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel;
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel;

import compose.CreditCardEntryRoute;

import app.core.MixedComponent;

import app.coroutines2.p1_2;

import app.charging2.ChargingStationDetailsUiState;

import shared.EvUiKt;

import app.charging6.ChargingScreensKt;

import nodes.NodeUpdates;

import app.ui7.AppUiUtils;

import profile.ComposeUtilsKt;

import q4.r0_2;

import app.screens2.ComposeScreens;

import address.search.AddressSearchComposables;

import selection.CollectionUtils;

import app.station.ui.FavouriteUiState;
import station.StationPreviewUiState;

import app.coroutines5.u1_2;

import app.charging3.SetUtils;


import uistate.UiState;

import app.layout2.j2_2;

import kotlin.jvm.functions.Function1;

public final class OrderFlowContentLambda implements r50.d_2 {
    /**
     * Selects the branch in invoke; the constructors only ever set 0 to 5, and value 5 is handled
     * by the default case.
     */
    public final int kind;
    /**
     * Main screen input: an OrderFlowSharedViewModel for kind 0, a UiState for kinds 1 and 5, a
     * String for 2, an AddressSearchViewModel for 3 and a MixedComponent for 4.
     */
    public final Object owner;
    /**
     * Holds an s3.r_2 for kinds 0 to 4 but a u1_2 for kind 5, which invoke casts accordingly.
     */
    public final Object modifier;
    /**
     * Holds a d8.b0_2 for kinds 0, 2 and 4, a StationPreviewUiState for kind 1, an r50.a_2
     * callback for kind 3 and a Function1 for kind 5.
     */
    public final Object controller;
    /**
     * Holds an OrderFlowStep (kind 0), FavouriteUiState (1), s3.e_2 (2), r50.a_2 (3),
     * TariffDetailsViewModel (4) or Function1 (5).
     */
    public final Object extra;
    /**
     * The three action slots hold r50.a_2 callbacks in every kind except 2, where the constructor
     * stores Function1 values and case 2 casts them back to Function1.
     */
    public final c50.f_2 firstAction;
    public final c50.f_2 secondAction;
    public final c50.f_2 thirdAction;
    /**
     * Both handlers are passed through unchanged in every kind; in kind 1 they go to
     * StationImageList and PointsOfInterestSection.
     */
    public final Function1 firstHandler;
    public final Function1 secondHandler;

    /**
     * Kind 1, the inline station details screen; it is the only constructor without a trailing int
     * parameter.
     */
    public OrderFlowContentLambda(s3.r_2 modifier, UiState owner, r50.a_2 firstAction, r50.a_2 secondAction, StationPreviewUiState controller, FavouriteUiState extra, r50.a_2 thirdAction, Function1 firstHandler, Function1 secondHandler) {
        this.kind = 1;
        this.modifier = modifier;
        this.owner = owner;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.controller = controller;
        this.extra = extra;
        this.thirdAction = thirdAction;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
    }

    /**
     * Kind 2: the three action slots receive Function1 callbacks here, which matches the Function1
     * casts in case 2.
     */
    public OrderFlowContentLambda(d8.b0_2 controller, String owner, s3.r_2 modifier, s3.e_2 extra, Function1 firstHandler, Function1 secondHandler, Function1 firstAction, Function1 secondAction, Function1 thirdAction, int flags) {
        this.kind = 2;
        this.controller = controller;
        this.owner = owner;
        this.modifier = modifier;
        this.extra = extra;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    /**
     * Kind 3: controller and extra serve as two more r50.a_2 callbacks, so addressSearchScreen
     * gets five such callbacks plus the two Function1 handlers.
     */
    public OrderFlowContentLambda(s3.r_2 modifier, AddressSearchViewModel owner, r50.a_2 firstAction, r50.a_2 secondAction, r50.a_2 thirdAction, Function1 firstHandler, r50.a_2 controller, Function1 secondHandler, r50.a_2 extra, int flags) {
        this.kind = 3;
        this.modifier = modifier;
        this.owner = owner;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstHandler = firstHandler;
        this.controller = controller;
        this.secondHandler = secondHandler;
        this.extra = extra;
    }

    /**
     * Kind 4: controller carries the d8.b0_2 and extra the TariffDetailsViewModel, both passed on
     * to TariffDetailsScreen.
     */
    public OrderFlowContentLambda(s3.r_2 modifier, MixedComponent owner, d8.b0_2 controller, TariffDetailsViewModel extra, Function1 firstHandler, r50.a_2 firstAction, r50.a_2 secondAction, Function1 secondHandler, r50.a_2 thirdAction, int flags) {
        this.kind = 4;
        this.modifier = modifier;
        this.owner = owner;
        this.controller = controller;
        this.extra = extra;
        this.firstHandler = firstHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondHandler = secondHandler;
        this.thirdAction = thirdAction;
    }

    /**
     * Kind 0: extra carries the OrderFlowStep that OrderFlowNavHost takes as its fourth argument.
     */
    public OrderFlowContentLambda(OrderFlowSharedViewModel owner, s3.r_2 modifier, d8.b0_2 controller, OrderFlowStep extra, r50.a_2 firstAction, r50.a_2 secondAction, r50.a_2 thirdAction, Function1 firstHandler, Function1 secondHandler, int flags) {
        this.kind = 0;
        this.owner = owner;
        this.modifier = modifier;
        this.controller = controller;
        this.extra = extra;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
    }

    /**
     * Kind 5: modifier is a u1_2 rather than an s3.r_2, and controller and extra hold Function1
     * callbacks; invoke reaches this kind through its default case.
     */
    public OrderFlowContentLambda(UiState owner, u1_2 modifier, Function1 firstHandler, r50.a_2 firstAction, Function1 secondHandler, Function1 controller, r50.a_2 secondAction, r50.a_2 thirdAction, Function1 extra, int flags) {
        this.kind = 5;
        this.owner = owner;
        this.modifier = modifier;
        this.firstHandler = firstHandler;
        this.firstAction = firstAction;
        this.secondHandler = secondHandler;
        this.controller = controller;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.extra = extra;
    }

    // Renders the screen selected by kind with the captured arguments.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // composerObject is cast for all branches; changedObject is read only in case 1, while the
        // other branches pass d3.t_2.D of a fixed constant instead.
        d3.n_2 composer = (d3.n_2) composerObject;
        switch (this.kind) {
            case 0: {
                // The casts use the same types the kind 0 constructor takes, and the fields are
                // final, so they hold for any instance built with kind 0.
                OrderFlowSharedViewModel orderFlowSharedViewModel = (OrderFlowSharedViewModel) this.owner;
                s3.r_2 modifier = (s3.r_2) this.modifier;
                d8.b0_2 navController = (d8.b0_2) this.controller;
                OrderFlowStep orderFlowStep = (OrderFlowStep) this.extra;
                r50.a_2 function0 = (r50.a_2) this.firstAction;
                r50.a_2 function02 = (r50.a_2) this.secondAction;
                r50.a_2 function03 = (r50.a_2) this.thirdAction;
                ComposeScreens.OrderFlowNavHost(orderFlowSharedViewModel, modifier, navController, orderFlowStep, function0, function02, function03, this.firstHandler, this.secondHandler, composer, d3.t_2.D(1));
                return c50.f0_2.a;
            }
            case 1: {
                s3.r_2 modifier = (s3.r_2) this.modifier;
                UiState uiState = (UiState) this.owner;
                r50.a_2 routeAction = (r50.a_2) this.firstAction;
                r50.a_2 secondRouteAction = (r50.a_2) this.secondAction;
                StationPreviewUiState preview = (StationPreviewUiState) this.controller;
                FavouriteUiState favouriteUiState = (FavouriteUiState) this.extra;
                r50.a_2 onFavouriteClick = (r50.a_2) this.thirdAction;
                // changedObject must be a non-null Integer here, since unboxing null throws
                // NullPointerException.
                int changed = (Integer) changedObject;
                // shouldCompose is false only when the low two bits equal 2: changed 2 or 6 gives
                // false, while 0, 1 or 3 gives true; changedBit is 1 for odd values.
                boolean shouldCompose = (changed & 3) != 2;
                int changedBit = changed & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                // The whole layout is built only when O returns true for these two flags;
                // otherwise only R is called.
                if (composerImpl.O(changedBit, shouldCompose)) {
                    // Three nested layouts follow: an outer box built on j2_2.c, a column inside
                    // it, and an inner box at the column's start holding the preview and the
                    // favourite button.
                    z1.j0_2 fillMaxSize = j2_2.c;
                    s3.j boxAlignment = s3.c_2.a;
                    r0_2 boxPolicy = z1.q_2.d(boxAlignment, false);
                    // Long.hashCode folds the 64-bit value as (int)(v ^ (v >>> 32)); for example v
                    // = 0x0000000100000002 gives 3.
                    int boxKeyHash = Long.hashCode(composerImpl.T);
                    p1_2 boxLocals = composerImpl.l();
                    s3.r_2 boxModifier = s3.a_2.c(composerImpl, fillMaxSize);
                    // One constructor value serves all three layouts; each layout calls c0(), then
                    // k(constructor) when S is true or m0() otherwise, before applying its
                    // setters.
                    s4.f_2 constructor = s4.g_2.b;
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.k(constructor);
                    } else {
                        composerImpl.m0();
                    }
                    // Each layout applies its setters in the same order: measure policy, locals,
                    // key hash, then modifier.
                    s4.e_2 setMeasurePolicy = s4.g_2.f;
                    d3.t_2.z(composerImpl, boxPolicy, setMeasurePolicy);
                    s4.e_2 setLocals = s4.g_2.e;
                    d3.t_2.z(composerImpl, boxLocals, setLocals);
                    Integer boxKey = boxKeyHash;
                    s4.e_2 setKeyHash = s4.g_2.g;
                    d3.t_2.p(composerImpl, boxKey, setKeyHash);
                    s4.d_2 applyKeyHash = s4.g_2.h;
                    d3.t_2.v(composerImpl, applyKeyHash);
                    s4.e_2 setModifier = s4.g_2.d;
                    d3.t_2.z(composerImpl, boxModifier, setModifier);
                    s3.o_2 modifierCompanion = s3.o_2.a;
                    s3.r_2 scrollModifier = t1.n_2.w(j2_2.d(modifierCompanion, 1.0F), t1.n_2.t(composerImpl));
                    z1.x_2 columnPolicy = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0);
                    int columnKeyHash = Long.hashCode(composerImpl.T);
                    p1_2 columnLocals = composerImpl.l();
                    s3.r_2 columnModifier = s3.a_2.c(composerImpl, scrollModifier);
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.k(constructor);
                    } else {
                        composerImpl.m0();
                    }
                    d3.t_2.z(composerImpl, columnPolicy, setMeasurePolicy);
                    d3.t_2.z(composerImpl, columnLocals, setLocals);
                    // applyCompoundKeyHash receives the same setter and applier that the outer box
                    // passes separately to d3.t_2.p and d3.t_2.v.
                    NodeUpdates.applyCompoundKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                    d3.t_2.z(composerImpl, columnModifier, setModifier);
                    // The inner box reuses boxAlignment and the same policy call with false as the
                    // outer box.
                    r0_2 headerPolicy = z1.q_2.d(boxAlignment, false);
                    int headerKeyHash = Long.hashCode(composerImpl.T);
                    p1_2 headerLocals = composerImpl.l();
                    s3.r_2 headerModifier = s3.a_2.c(composerImpl, modifierCompanion);
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.k(constructor);
                    } else {
                        composerImpl.m0();
                    }
                    d3.t_2.z(composerImpl, headerPolicy, setMeasurePolicy);
                    d3.t_2.z(composerImpl, headerLocals, setLocals);
                    NodeUpdates.applyCompoundKeyHash(headerKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                    d3.t_2.z(composerImpl, headerModifier, setModifier);
                    ComposeUtilsKt.chargingLocationPreview(null, 2, preview, composerImpl, 48, 1);
                    s3.j buttonAlignment = s3.c_2.c;
                    z1.u_2 boxScope = z1.u_2.a;
                    // The favourite button shares the inner box with the preview, aligned with
                    // s3.c_2.c and padded by the default_padding_small dimension.
                    EvUiKt.FavoriteButton(z1.f_2.B(boxScope.a(modifierCompanion, buttonAlignment), PrimitiveResources_androidKt.dimensionResource(R.dimen.default_padding_small, composerImpl, 0)), favouriteUiState, onFavouriteClick, composerImpl, 0);
                    // The three p(true) calls pair, innermost first, with the three layouts opened
                    // above; this one ends the inner box, so the sections below go into the
                    // column.
                    composerImpl.p(true);
                    // Y(16592390) and the later p(false) bracket the list of detail sections.
                    composerImpl.Y(16592390);
                    // uiState.dataState must be a ChargingStationDetailsUiState or this cast
                    // throws; it is cast again for the route button text.
                    ChargingStationDetailsUiState chargingStationDetailsUiState = (ChargingStationDetailsUiState) uiState.dataState;
                    // The sections are emitted in this fixed order, and each receives only its own
                    // slice of the details state.
                    ChargingScreensKt.StationImageList(chargingStationDetailsUiState.images, this.firstHandler, composerImpl, 0);
                    CreditCardEntryRoute.PointsOfInterestSection(chargingStationDetailsUiState.pointsOfInterests, this.secondHandler, composerImpl, 0);
                    CreditCardEntryRoute.ChargingLocationPropertiesSection(chargingStationDetailsUiState.chargingLocationProperties, composerImpl, 0);
                    CreditCardEntryRoute.OpeningTimesSection(chargingStationDetailsUiState.openingHours, chargingStationDetailsUiState.isTwentyFourSeven, chargingStationDetailsUiState.closedOnHolidays, composerImpl, 0);
                    CreditCardEntryRoute.StationSummarySection(chargingStationDetailsUiState.stationSummary, chargingStationDetailsUiState.maxPower, chargingStationDetailsUiState.plugTypes, composerImpl, 0);
                    CreditCardEntryRoute.AuthenticationSection(chargingStationDetailsUiState.authenticationMethods, composerImpl, 0);
                    // The price section also receives the price reduction flag and the blocking
                    // fee description alongside the price.
                    CreditCardEntryRoute.PriceSection(chargingStationDetailsUiState.price, chargingStationDetailsUiState.isPriceReductionActive, chargingStationDetailsUiState.blockingFeeDescription, composerImpl, 0);
                    CreditCardEntryRoute.StationInformationSection(chargingStationDetailsUiState.stationInformation, composerImpl, 0);
                    CreditCardEntryRoute.LastUpdatedSection(chargingStationDetailsUiState.lastUpdatedTime, composerImpl, 0);
                    composerImpl.p(false);
                    // The last column element is sized from details_bottom_buttons_height, leaving
                    // room at the column's end for the RouteButton placed in the outer box.
                    z1.f_2.g(composerImpl, z1.f_2.F(modifierCompanion, 0.0F, 0.0F, 0.0F, PrimitiveResources_androidKt.dimensionResource(R.dimen.details_bottom_buttons_height, composerImpl, 0), 7));
                    composerImpl.p(true);
                    // The caller's modifier is applied only to RouteButton, aligned with s3.c_2.i
                    // in the outer box scope, while the outer layout itself uses j2_2.c; both
                    // route callbacks go to the button.
                    CreditCardEntryRoute.RouteButton(boxScope.a(modifier, s3.c_2.i), ((ChargingStationDetailsUiState) uiState.dataState).routeButtonText, routeAction, secondRouteAction, composerImpl, 0);
                    // This final p(true) ends the outer box that was opened first.
                    composerImpl.p(true);
                } else {
                    composerImpl.R();
                }
                return c50.f0_2.a;
            }
            // Cases 2 to 4 and the default case cast each field inline, in the order their screen
            // function takes them; d3.t_2.D gets 1 here, 100663297 for kind 3 and 1572865 for kind
            // 5.
            case 2:
                CollectionUtils.SelectionSection((d8.b0_2) this.controller, (String) this.owner, (s3.r_2) this.modifier, (s3.e_2) this.extra, this.firstHandler, this.secondHandler, (Function1) this.firstAction, (Function1) this.secondAction, (Function1) this.thirdAction, composer, d3.t_2.D(1));
                return c50.f0_2.a;
            case 3:
                AddressSearchComposables.addressSearchScreen((s3.r_2) this.modifier, (AddressSearchViewModel) this.owner, (r50.a_2) this.firstAction, (r50.a_2) this.secondAction, (r50.a_2) this.thirdAction, this.firstHandler, (r50.a_2) this.controller, this.secondHandler, (r50.a_2) this.extra, composer, d3.t_2.D(100663297));
                return c50.f0_2.a;
            case 4:
                SetUtils.TariffDetailsScreen((s3.r_2) this.modifier, (MixedComponent) this.owner, (d8.b0_2) this.controller, (TariffDetailsViewModel) this.extra, this.firstHandler, (r50.a_2) this.firstAction, (r50.a_2) this.secondAction, this.secondHandler, (r50.a_2) this.thirdAction, composer, d3.t_2.D(1));
                return c50.f0_2.a;
            // The default case covers kind 5, the only remaining value any constructor sets.
            default:
                AppUiUtils.TariffOverviewContent((UiState) this.owner, (u1_2) this.modifier, this.firstHandler, (r50.a_2) this.firstAction, this.secondHandler, (Function1) this.controller, (r50.a_2) this.secondAction, (r50.a_2) this.thirdAction, (Function1) this.extra, composer, d3.t_2.D(1572865));
                return c50.f0_2.a;
        }
    }
}
