/*
 * Packs the inputs of one of several composable screens into eight untyped slots. When invoked
 * with a composer and an Integer, it switches on kind, casts the slots back and calls the matching
 * screen function. Typed constructors fix kind for the u2_2.a call (0), car details (1), the
 * tariff pager item (3), tariff details (4), data-services opt-in (5) and the charge point card
 * (6). The general constructor takes kind from its caller and is the only way to reach 2, 7, 8 and
 * the default ZalriRelScreen path. Kinds 4 and 6 build their content inline and cache callbacks
 * through L and j0; the other kinds forward to a single function.
 */
package app.ui;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import android.content.Context;
import android.os.Bundle;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.auth.components.chargingcards.navigation.ChargingCardsNavHostKt;
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel;
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel;

import kotlin.jvm.functions.Function1;

import app.ui.n9_2;
import app.ui.o9_2;
import app.ui.u2_2;
import app.ui.w2;
import app.ui.z2_2;
import app.ui.z9_2;
import app.automation.model.OptInUiUtils;
import app.buttons.ButtonSize;
import app.camera2.ChargingProductType;
import app.cancellation.CancellationAction;
import app.car.detail.CarDetailUiModel;
import app.chargingstations.model.ChargingPointProperties;
import app.charging3.SetUtils;
import app.charging6.ZalriRelScreenKt;
import app.charging6.ChargingScreensKt;
import app.component.ComponentAction;
import app.core.MixedComponent;
import app.dispatch2.IntRange2;
import app.embedded.FieldMapper;
import app.optin.OptInState;
import app.order.ui.AppUtilsKt;
import app.order.ui.EvveViaUtils;
import app.screens.ComposeScreens;
import app.state.StateAction;
import app.tariff.Tariff;
import app.tariff2.TariffBookedUi;
import app.tariff2.TariffExpirationUi;
import app.tariff3.TariffCancellationState;
import app.tariff3.TariffDetailsActions;
import app.tariff3.TariffDetailsEvents;
import app.tariff3.TariffDetailsUiState;
import startcharging.TrackingAction;
import app.ui.compose5.ComposableHelpers;
import app.ui.dispatch.ActionFunctionReference;
import app.ui.helpers2.AppHelpers;
import app.ui.screens2.AppUtils;
import app.ui10.TemporaryReductionPriceUi;
import app.ui2.ContextAction;
import app.ui7.AppUiUtils;
import app.uistate.UiState;
import unnamed.StateUpdateLambda;
import unnamed.TaggedAction;

/**
 * Composable lambda whose body is chosen by {@code kind}.
 */
public final class ScreenLambda implements r50.d_2 {
    /**
     * Values 0 to 8 each have their own branch in invoke, and every other value falls through to
     * the default branch.
     */
    public final int kind;
    /**
     * The slots carry no fixed meaning: each constructor decides what goes where, and invoke casts
     * them back per kind. A slot that holds the wrong type for the chosen kind therefore fails
     * with ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    /**
     * The slots receive tariff, the two strings, the reduction price, the three callbacks and the
     * modifier in parameter order, which is also the order in which case 3 passes them to
     * TariffPagerItem.
     */
    public ScreenLambda(Tariff tariff, String title, String subtitle, TemporaryReductionPriceUi reductionPrice, Function1 onFirst, Function1 onSecond, Function1 onThird, s3.r_2 modifier, int marker) {
        this.kind = 3;
        this.first = tariff;
        this.second = title;
        this.third = subtitle;
        this.fourth = reductionPrice;
        this.fifth = onFirst;
        this.sixth = onSecond;
        this.seventh = onThird;
        this.eighth = modifier;
    }

    /**
     * The first argument is always used as the composer. The second is unboxed as an Integer, so
     * null or a non-Integer value throws; only kinds 4 and 6 actually read its value. Every branch
     * returns c50.f0_2.a.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            // Reads the slots in the order the kind-0 constructor filled them and calls u2_2.a
            // with the same argument order that DispatchLambda2 uses for its mode 1.
            case 0: {
                Function1 function1 = (Function1) this.fifth;
                b3.g0_2 zipEntryFactory = (b3.g0_2) this.second;
                x50.h_2 loadResult = (x50.h_2) this.third;
                z2_2 cacheEntry = (z2_2) this.fourth;
                z9_2 zipTimestamp = (z9_2) this.sixth;
                w2 negationEmitState = (w2) this.seventh;
                d3.n_2 composer = (d3.n_2) p1;
                ((Integer) p2).intValue();
                u2_2.a((Long) this.first, function1, zipEntryFactory, loadResult, cacheEntry, zipTimestamp, negationEmitState, (x3.u_2) this.eighth, composer, d3.t_2.D(1));
                return c50.f0_2.a;
            }
            // fifth holds the Function1 and is passed after the four r50.a_2 callbacks, which
            // matches the kind-1 constructor, where onAction is the last parameter.
            case 1: {
                s3.r_2 modifier2 = (s3.r_2) this.first;
                CarDetailUiModel carDetailUiModel = (CarDetailUiModel) this.second;
                IntRange2 intRange2 = (IntRange2) this.third;
                r50.a_2 function0 = (r50.a_2) this.fourth;
                r50.a_2 function02 = (r50.a_2) this.sixth;
                r50.a_2 function03 = (r50.a_2) this.seventh;
                r50.a_2 function04 = (r50.a_2) this.eighth;
                Function1 function12 = (Function1) this.fifth;
                d3.n_2 composer2 = (d3.n_2) p1;
                ((Integer) p2).intValue();
                ComposeScreens.CarDetailContent(modifier2, carDetailUiModel, intRange2, function0, function02, function03, function04, function12, composer2, d3.t_2.D(1));
                return c50.f0_2.a;
            }
            // Reachable only through the general constructor. That constructor declares its fourth
            // slot as c50.f_2, but this branch casts it to r50.d_2, so for kind 2 the caller must
            // supply an object of both types.
            case 2: {
                d8.b0_2 navController = (d8.b0_2) this.first;
                ChargingProductType chargingProductType = (ChargingProductType) this.second;
                r50.a_2 function05 = (r50.a_2) this.third;
                r50.d_2 function2 = (r50.d_2) this.fourth;
                r50.a_2 function06 = (r50.a_2) this.sixth;
                Function1 function13 = (Function1) this.fifth;
                r50.a_2 function07 = (r50.a_2) this.seventh;
                r50.a_2 function08 = (r50.a_2) this.eighth;
                d3.n_2 composer3 = (d3.n_2) p1;
                ((Integer) p2).intValue();
                EvveViaUtils.ChargingFlowContent(navController, chargingProductType, function05, function2, function06, function13, function07, function08, composer3, d3.t_2.D(1));
                return c50.f0_2.a;
            }
            case 3: {
                Tariff tariff = (Tariff) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                TemporaryReductionPriceUi temporaryReductionPriceUi = (TemporaryReductionPriceUi) this.fourth;
                Function1 function14 = (Function1) this.fifth;
                Function1 function15 = (Function1) this.sixth;
                Function1 function16 = (Function1) this.seventh;
                s3.r_2 modifier22 = (s3.r_2) this.eighth;
                d3.n_2 composer4 = (d3.n_2) p1;
                ((Integer) p2).intValue();
                AppUiUtils.TariffPagerItem(tariff, str, str2, temporaryReductionPriceUi, function14, function15, function16, modifier22, composer4, d3.t_2.D(24577));
                return c50.f0_2.a;
            }
            // The kind-4 constructor put viewModel in first, the component in fifth and the ui
            // state holder in second. The two callbacks are in third and fourth, the booked and
            // expiration visibility holders in sixth and seventh, and the context in eighth.
            case 4: {
                TariffDetailsViewModel viewModel = (TariffDetailsViewModel) this.first;
                MixedComponent mixedComponent = (MixedComponent) this.fifth;
                d3.z2_2 uiState = (d3.z0_2) this.second;
                r50.a_2 function0 = (r50.a_2) this.third;
                r50.a_2 function02 = (r50.a_2) this.fourth;
                d3.z0_2 bookedVisible = (d3.z0_2) this.sixth;
                d3.z0_2 expirationVisible = (d3.z0_2) this.seventh;
                Context context = (Context) this.eighth;
                d3.n_2 composer5 = (d3.n_2) p1;
                // The low two bits decide shouldDraw, and bit 0 is passed separately. For 2,
                // shouldDraw is false; for 0, 1 or 3 it is true; forceFlag is 1 only for odd
                // values. O receives both values, and the content is built only when O returns
                // true. Otherwise the branch calls R and skips all content.
                int changedFlags = (Integer) p2;
                boolean shouldDraw = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                d3.s_2 composerImpl = (d3.s_2) composer5;
                if (composerImpl.O(forceFlag, shouldDraw)) {
                    // value is a single read of uiState and is handed to TariffDetailsContent. The
                    // dialog checks further down call getValue again rather than reusing this
                    // read.
                    UiState value = (UiState) uiState.getValue();
                    // Each cached callback follows one pattern. L returns the stored object, which
                    // is reused unless it equals the d3.m_2.a marker or a dependency check with h
                    // or f returned true. In that case a new object is built from the current
                    // inputs and handed to j0. Only inputs passed to h or f can trigger a rebuild;
                    // anything else the object captures keeps the value it had when the object was
                    // built.
                    boolean actionChanged = composerImpl.h(viewModel);
                    Object rememberedAction = composerImpl.L();
                    d3.g_2 empty = d3.m_2.a;
                    if (actionChanged || rememberedAction == empty) {
                        rememberedAction = new TariffDetailsActions(viewModel, 0);
                        composerImpl.j0(rememberedAction);
                    }
                    r50.a_2 tariffAction0 = (r50.a_2) rememberedAction;
                    // Bitwise | rather than || makes every h and f call run on each pass, even
                    // after an earlier one returned true; with || the later checks would be
                    // skipped.
                    boolean callbackChanged = composerImpl.h(mixedComponent) | composerImpl.f(uiState);
                    Object rememberedCallback = composerImpl.L();
                    if (callbackChanged || rememberedCallback == empty) {
                        rememberedCallback = new StateAction(15, mixedComponent, uiState);
                        composerImpl.j0(rememberedCallback);
                    }
                    Function1 stateCallback = (Function1) rememberedCallback;
                    boolean combinedChanged = composerImpl.h(viewModel) | composerImpl.f(function0) | composerImpl.h(mixedComponent) | composerImpl.f(function02);
                    Object rememberedCombined = composerImpl.L();
                    if (combinedChanged || rememberedCombined == empty) {
                        // ModifierMaker10 is built over viewModel, both callbacks and the
                        // component with selector 8, and all four inputs take part in its rebuild
                        // check.
                        ModifierMaker10 modifierMaker10 = new ModifierMaker10(viewModel, function0, mixedComponent, function02, 8);
                        composerImpl.j0(modifierMaker10);
                        rememberedCombined = modifierMaker10;
                    }
                    r50.a_2 combinedAction = (r50.a_2) rememberedCombined;
                    boolean action2Changed = composerImpl.h(viewModel);
                    Object rememberedAction2 = composerImpl.L();
                    if (action2Changed || rememberedAction2 == empty) {
                        rememberedAction2 = new TariffDetailsActions(viewModel, 2);
                        composerImpl.j0(rememberedAction2);
                    }
                    r50.a_2 tariffAction2 = (r50.a_2) rememberedAction2;
                    boolean action3Changed = composerImpl.h(viewModel);
                    Object rememberedAction3 = composerImpl.L();
                    if (action3Changed || rememberedAction3 == empty) {
                        rememberedAction3 = new TariffDetailsActions(viewModel, 3);
                        composerImpl.j0(rememberedAction3);
                    }
                    r50.a_2 tariffAction3 = (r50.a_2) rememberedAction3;
                    boolean componentChanged = composerImpl.h(mixedComponent);
                    Object rememberedComponent = composerImpl.L();
                    if (componentChanged || rememberedComponent == empty) {
                        rememberedComponent = new ComponentAction(mixedComponent, 6);
                        composerImpl.j0(rememberedComponent);
                    }
                    r50.a_2 componentAction = (r50.a_2) rememberedComponent;
                    boolean eventChanged = composerImpl.h(viewModel);
                    Object rememberedEvent = composerImpl.L();
                    if (eventChanged || rememberedEvent == empty) {
                        rememberedEvent = new TariffDetailsEvents(viewModel, 0);
                        composerImpl.j0(rememberedEvent);
                    }
                    Function1 tariffEvent = (Function1) rememberedEvent;
                    // This block and the two dismiss blocks further down test only for the marker.
                    // Their objects are therefore built once from the visibility holders and
                    // reused on later passes.
                    Object rememberedExpirationUpdate = composerImpl.L();
                    if (rememberedExpirationUpdate == empty) {
                        rememberedExpirationUpdate = new StateUpdateLambda(expirationVisible, 20);
                        composerImpl.j0(rememberedExpirationUpdate);
                    }
                    r50.a_2 expirationUpdate = (r50.a_2) rememberedExpirationUpdate;
                    boolean referenceChanged = composerImpl.h(viewModel);
                    Object rememberedReference = composerImpl.L();
                    if (referenceChanged || rememberedReference == empty) {
                        // A method reference to handleTariffChange on viewModel, described by its
                        // name and the JVM signature string. It is rebuilt whenever the h check on
                        // viewModel returns true.
                        ActionFunctionReference handleTariffChange = new ActionFunctionReference(0, viewModel, TariffDetailsViewModel.class, "handleTariffChange",
                                "handleTariffChange()V", 0, 3);
                        composerImpl.j0(handleTariffChange);
                        rememberedReference = handleTariffChange;
                    }
                    // TariffDetailsContent receives the snapshot followed by the cached callbacks
                    // in the order they were created, with the method reference last.
                    SetUtils.TariffDetailsContent(value, tariffAction0, stateCallback, combinedAction, tariffAction2, tariffAction3, componentAction, tariffEvent, expirationUpdate, (r50.a_2) rememberedReference, composerImpl,
                            100663296);
                    // uiState must hold a UiState whose dataState is a TariffDetailsUiState, or
                    // these casts throw. A null tariffCancellationState leaves only an empty Y and
                    // p(false) pair. A non-null one builds four more cached callbacks and passes
                    // them, with the state, to com.bumptech.glide.d_2.q.
                    TariffCancellationState tariffCancellationState = ((TariffDetailsUiState) ((UiState) uiState.getValue()).dataState).tariffCancellationState;
                    if (tariffCancellationState == null) {
                        composerImpl.Y(1200552188);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(1200552189);
                        boolean action1Changed = composerImpl.h(viewModel);
                        Object rememberedAction1 = composerImpl.L();
                        if (action1Changed || rememberedAction1 == empty) {
                            // The selector-1 TariffDetailsActions is built only on passes where a
                            // cancellation state is present.
                            rememberedAction1 = new TariffDetailsActions(viewModel, 1);
                            composerImpl.j0(rememberedAction1);
                        }
                        r50.a_2 tariffAction1 = (r50.a_2) rememberedAction1;
                        // The cancellation state itself is one of the checked inputs, alongside
                        // viewModel, for rebuilding this action.
                        boolean cancellationChanged = composerImpl.f(tariffCancellationState) | composerImpl.h(viewModel);
                        Object rememberedCancellation = composerImpl.L();
                        if (cancellationChanged || rememberedCancellation == empty) {
                            rememberedCancellation = new CancellationAction(18, tariffCancellationState, viewModel);
                            composerImpl.j0(rememberedCancellation);
                        }
                        r50.a_2 cancellationAction = (r50.a_2) rememberedCancellation;
                        boolean taggedChanged = composerImpl.h(viewModel) | composerImpl.h(mixedComponent) | composerImpl.f(uiState);
                        Object rememberedTagged = composerImpl.L();
                        if (taggedChanged || rememberedTagged == empty) {
                            rememberedTagged = new TaggedAction(viewModel, 25, mixedComponent, uiState);
                            composerImpl.j0(rememberedTagged);
                        }
                        r50.a_2 taggedAction = (r50.a_2) rememberedTagged;
                        boolean contextChanged = composerImpl.h(context);
                        Object rememberedContext = composerImpl.L();
                        if (contextChanged || rememberedContext == empty) {
                            rememberedContext = new ContextAction(context, 8);
                            composerImpl.j0(rememberedContext);
                        }
                        com.bumptech.glide.d_2.q(null, tariffCancellationState, tariffAction1, cancellationAction, taggedAction, (Function1) rememberedContext, composerImpl, 0);
                        composerImpl.p(false);
                    }
                    // The booked and expiration checks are independent, so one pass can request
                    // either dialog, both or neither. Each uses an outer Y/p(false) pair for the
                    // flag and an inner pair for the null check of its ui model. Unboxing getValue
                    // throws if the holder contains null.
                    if ((Boolean) bookedVisible.getValue()) {
                        composerImpl.Y(-931040546);
                        // A true flag with a null tariffBookedUi still opens and closes the outer
                        // pair, but no dialog is shown.
                        TariffBookedUi tariffBookedUi = ((TariffDetailsUiState) ((UiState) uiState.getValue()).dataState).tariffBookedUi;
                        if (tariffBookedUi == null) {
                            composerImpl.Y(1202514147);
                            composerImpl.p(false);
                        } else {
                            composerImpl.Y(1202514148);
                            Object rememberedDismiss = composerImpl.L();
                            if (rememberedDismiss == empty) {
                                rememberedDismiss = new StateUpdateLambda(bookedVisible, 22);
                                composerImpl.j0(rememberedDismiss);
                            }
                            EvveViaUtils.AcknowledgeDialog(null, tariffBookedUi, (r50.a_2) rememberedDismiss, composerImpl, 384);
                            composerImpl.p(false);
                        }
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(1202853102);
                        composerImpl.p(false);
                    }
                    // Mirrors the booked block for expirationVisible and tariffExpirationUi. It
                    // shows ErrorContent with a dismiss callback built from expirationVisible with
                    // selector 23.
                    if ((Boolean) expirationVisible.getValue()) {
                        composerImpl.Y(-931025148);
                        TariffExpirationUi tariffExpirationUi = ((TariffDetailsUiState) ((UiState) uiState.getValue()).dataState).tariffExpirationUi;
                        if (tariffExpirationUi == null) {
                            composerImpl.Y(1202991485);
                            composerImpl.p(false);
                        } else {
                            composerImpl.Y(1202991486);
                            Object rememberedDismiss = composerImpl.L();
                            if (rememberedDismiss == empty) {
                                rememberedDismiss = new StateUpdateLambda(expirationVisible, 23);
                                composerImpl.j0(rememberedDismiss);
                            }
                            AppUtilsKt.ErrorContent(null, tariffExpirationUi, (r50.a_2) rememberedDismiss, composerImpl, 384);
                            composerImpl.p(false);
                        }
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(1203336206);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.R();
                }
                return c50.f0_2.a;
            }
            // The kind-5 constructor stored onFirst in fifth, onSecond in third and onThird in
            // fourth. Passing fifth, third and fourth here therefore restores the constructor's
            // parameter order for optInDataServicesContent.
            case 5: {
                s3.r_2 modifier23 = (s3.r_2) this.first;
                OptInState optInState = (OptInState) this.second;
                Function1 function19 = (Function1) this.fifth;
                Function1 function110 = (Function1) this.third;
                Function1 function111 = (Function1) this.fourth;
                r50.a_2 function09 = (r50.a_2) this.sixth;
                r50.a_2 function010 = (r50.a_2) this.seventh;
                r50.a_2 function011 = (r50.a_2) this.eighth;
                d3.n_2 composer6 = (d3.n_2) p1;
                ((Integer) p2).intValue();
                OptInUiUtils.optInDataServicesContent(modifier23, optInState, function19, function110, function111, function09, function010, function011, composer6, d3.t_2.D(1));
                return c50.f0_2.a;
            }
            // Builds a clickable charge point card inline. onClick is in first and the optional
            // label resource in fifth; status and detail are in second and third, and the pair in
            // fourth. The id and text are in sixth and seventh, and the properties in eighth.
            case 6: {
                r50.a_2 function012 = (r50.a_2) this.first;
                Integer labelRes = (Integer) this.fifth;
                String str3 = (String) this.second;
                String str4 = (String) this.third;
                c50.l_2 keyValuePair = (c50.l_2) this.fourth;
                String str5 = (String) this.sixth;
                String str6 = (String) this.seventh;
                ChargingPointProperties chargingPointProperties = (ChargingPointProperties) this.eighth;
                d3.n_2 composer7 = (d3.n_2) p1;
                // Same bit test as kind 4: shouldDraw is false only when the low two bits equal 2.
                int changedFlags = (Integer) p2;
                boolean shouldDraw = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                d3.s_2 composerImpl14 = (d3.s_2) composer7;
                if (composerImpl14.O(forceFlag, shouldDraw)) {
                    Object rememberedMapper = composerImpl14.L();
                    d3.g_2 empty = d3.m_2.a;
                    if (rememberedMapper == empty) {
                        // FieldMapper is cached with only the marker check, so one instance serves
                        // every later pass. It feeds a5.p_2.b before t4.i0_2.t attaches the
                        // charge_map_details_section.charge_point_item tag.
                        rememberedMapper = new FieldMapper(9);
                        composerImpl14.j0(rememberedMapper);
                    }
                    Function1 function15 = (Function1) rememberedMapper;
                    s3.o_2 modifierCompanion = s3.o_2.a;
                    s3.r_2 taggedModifier = t4.i0_2.t(a5.p_2.b(modifierCompanion, false, function15),
                            "charge_map_details_section.charge_point_item");
                    Object rememberedSource = composerImpl14.L();
                    // The object returned by L is used as the interaction source unless it is the
                    // marker, in which case sg.a_2.e supplies one.
                    hs.c_2 interactionSource = (hs.c_2) (rememberedSource == empty ? sg.a_2.e(composerImpl14) : rememberedSource);
                    o9_2 indication = n9_2.a(0.0F, 7, 0L, false);
                    // The TrackingAction around onClick is rebuilt when f reports a change in
                    // onClick. It becomes the click callback that t1.n_2.l receives, together with
                    // the tagged modifier, the interaction source and the indication from n9_2.a.
                    boolean clickChanged = composerImpl14.f(function012);
                    Object rememberedClick = composerImpl14.L();
                    if (clickChanged || rememberedClick == empty) {
                        rememberedClick = new TrackingAction(16, function012);
                        composerImpl14.j0(rememberedClick);
                    }
                    s3.r_2 clickableModifier = t1.n_2.l(taggedModifier, interactionSource, indication, false, null, (r50.a_2) rememberedClick, 28);
                    s3.j horizontalAlignment = s3.c_2.a;
                    q4.r0_2 d = z1.q_2.d(horizontalAlignment, false);
                    // Each node below is emitted in the same sequence. First it reads a hash from
                    // T, takes l() and resolves the modifier with s3.a_2.c, all before c0. It then
                    // creates the node through k with the factory when S is true, or calls m0 when
                    // S is false. Finally it applies the policy, the result of l(), the hash,
                    // block h and the modifier through the g_2 updaters. A later p(true) closes
                    // each node.
                    int hashCode = Long.hashCode(composerImpl14.T);
                    d3.p1_2 l = composerImpl14.l();
                    s3.r_2 c2 = s3.a_2.c(composerImpl14, clickableModifier);
                    s4.f_2 composeNodeFactory = s4.g_2.b;
                    composerImpl14.c0();
                    if (composerImpl14.S) {
                        composerImpl14.k(composeNodeFactory);
                    } else {
                        composerImpl14.m0();
                    }
                    s4.e_2 composeNodeUpdater = s4.g_2.f;
                    d3.t_2.z(composerImpl14, d, composeNodeUpdater);
                    s4.e_2 composeNodeUpdater2 = s4.g_2.e;
                    d3.t_2.z(composerImpl14, l, composeNodeUpdater2);
                    Integer integer = hashCode;
                    s4.e_2 composeNodeUpdater3 = s4.g_2.g;
                    d3.t_2.p(composerImpl14, integer, composeNodeUpdater3);
                    s4.d_2 composeNodeBlock = s4.g_2.h;
                    d3.t_2.v(composerImpl14, composeNodeBlock);
                    s4.e_2 composeNodeUpdater4 = s4.g_2.d;
                    d3.t_2.z(composerImpl14, c2, composeNodeUpdater4);
                    // The second node gets z1.f_2.B applied with the default_margin_small
                    // dimension and the z1.c2_2.a policy. It contains both the label node and the
                    // details node.
                    s3.r_2 n = z1.f_2.B(modifierCompanion, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_small, composerImpl14, 0));
                    z1.e2_2 a = z1.c2_2.a(z1.k_2.a, s3.c_2.o, composerImpl14, 0);
                    int hashCode1 = Long.hashCode(composerImpl14.T);
                    d3.p1_2 l2 = composerImpl14.l();
                    s3.r_2 c3 = s3.a_2.c(composerImpl14, n);
                    composerImpl14.c0();
                    if (composerImpl14.S) {
                        composerImpl14.k(composeNodeFactory);
                    } else {
                        composerImpl14.m0();
                    }
                    d3.t_2.z(composerImpl14, a, composeNodeUpdater);
                    d3.t_2.z(composerImpl14, l2, composeNodeUpdater2);
                    // h0.y_2.B receives the same hash, hash updater and block that the first node
                    // passed to p and v in separate calls.
                    h0.y_2.B(hashCode1, composerImpl14, composeNodeUpdater3, composerImpl14, composeNodeBlock);
                    d3.t_2.z(composerImpl14, c3, composeNodeUpdater4);
                    q4.r0_2 d2 = z1.q_2.d(horizontalAlignment, false);
                    int hashCode2 = Long.hashCode(composerImpl14.T);
                    d3.p1_2 l3 = composerImpl14.l();
                    s3.r_2 c4 = s3.a_2.c(composerImpl14, modifierCompanion);
                    composerImpl14.c0();
                    if (composerImpl14.S) {
                        composerImpl14.k(composeNodeFactory);
                    } else {
                        composerImpl14.m0();
                    }
                    d3.t_2.z(composerImpl14, d2, composeNodeUpdater);
                    d3.t_2.z(composerImpl14, l3, composeNodeUpdater2);
                    h0.y_2.B(hashCode2, composerImpl14, composeNodeUpdater3, composerImpl14, composeNodeBlock);
                    d3.t_2.z(composerImpl14, c4, composeNodeUpdater4);
                    // A null labelRes opens and closes an empty Y/p(false) pair and leaves the
                    // third node without a button. Otherwise a LARGE ChargingActionButton shows
                    // the label.
                    if (labelRes == null) {
                        composerImpl14.Y(1329087618);
                        composerImpl14.p(false);
                    } else {
                        composerImpl14.Y(1329087619);
                        ChargingScreensKt.ChargingActionButton(null, labelRes, false, 0L, 0L, null, ButtonSize.LARGE, null, null, composerImpl14, 1572864, 445);
                        composerImpl14.p(false);
                    }
                    // Closes the third node, which holds the optional button. The next node is its
                    // sibling inside the second node.
                    composerImpl14.p(true);
                    z1.x_2 a2 = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl14, 0);
                    int hashCode3 = Long.hashCode(composerImpl14.T);
                    d3.p1_2 l4 = composerImpl14.l();
                    s3.r_2 c5 = s3.a_2.c(composerImpl14, modifierCompanion);
                    composerImpl14.c0();
                    if (composerImpl14.S) {
                        composerImpl14.k(composeNodeFactory);
                    } else {
                        composerImpl14.m0();
                    }
                    d3.t_2.z(composerImpl14, a2, composeNodeUpdater);
                    d3.t_2.z(composerImpl14, l4, composeNodeUpdater2);
                    h0.y_2.B(hashCode3, composerImpl14, composeNodeUpdater3, composerImpl14, composeNodeBlock);
                    d3.t_2.z(composerImpl14, c5, composeNodeUpdater4);
                    // The four AppHelpers rows go into the fourth node in this order: the status
                    // with its detail and the pair, the id header, the text and the properties
                    // section.
                    AppHelpers.ChargePointStatusRow(null, str3, str4, keyValuePair, composerImpl14, 0);
                    AppHelpers.ChargePointIdHeader(0, composerImpl14, str5, null);
                    AppHelpers.NullableTextRow(0, composerImpl14, str6, null);
                    AppHelpers.ChargePointSection(null, chargingPointProperties, composerImpl14, 0);
                    // The first p(true) closes the fourth node and the second closes the second
                    // node. The chevron below therefore becomes a direct child of the clickable
                    // outer node.
                    composerImpl14.p(true);
                    composerImpl14.p(true);
                    s3.j endAlignment = s3.c_2.f;
                    // The chevron is aligned with s3.c_2.f and gets default_margin_small as the
                    // third of z1.f_2.F's four float arguments. The final p(true) closes the
                    // clickable outer node.
                    ComposableHelpers.showAppTitleWithChevron(z1.f_2.F(z1.u_2.a.a(modifierCompanion, endAlignment), 0.0F, 0.0F, PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_small, composerImpl14, 0),
                            0.0F, 11), composerImpl14, 0, 0);
                    composerImpl14.p(true);
                } else {
                    composerImpl14.R();
                }
                return c50.f0_2.a;
            }
            // Reachable only through the general constructor, which puts the Function1 in fifth
            // and the r50.a_2 values in fourth, sixth, seventh and eighth. ZalriRelRoute receives
            // them in the order fourth, sixth, fifth, seventh, eighth.
            case 7: {
                Bundle bundle = (Bundle) this.first;
                d8.b0_2 navController2 = (d8.b0_2) this.second;
                MixedComponent mixedComponent = (MixedComponent) this.third;
                r50.a_2 function013 = (r50.a_2) this.fourth;
                r50.a_2 function014 = (r50.a_2) this.sixth;
                Function1 function112 = (Function1) this.fifth;
                r50.a_2 function015 = (r50.a_2) this.seventh;
                r50.a_2 function016 = (r50.a_2) this.eighth;
                d3.n_2 composer8 = (d3.n_2) p1;
                ((Integer) p2).intValue();
                ZalriRelScreenKt.ZalriRelRoute(bundle, navController2, mixedComponent, function013, function014, function112, function015, function016, composer8, d3.t_2.D(1));
                return c50.f0_2.a;
            }
            // Uses the same slot layout as kinds 2 and 7, with the modifier expected in eighth for
            // ChargingCardsNavHost.
            case 8: {
                d8.b0_2 navController4 = (d8.b0_2) this.first;
                r50.a_2 function017 = (r50.a_2) this.second;
                r50.a_2 function018 = (r50.a_2) this.third;
                r50.a_2 function019 = (r50.a_2) this.fourth;
                r50.a_2 function020 = (r50.a_2) this.sixth;
                Function1 function113 = (Function1) this.fifth;
                r50.a_2 function021 = (r50.a_2) this.seventh;
                s3.r_2 modifier26 = (s3.r_2) this.eighth;
                d3.n_2 composer9 = (d3.n_2) p1;
                ((Integer) p2).intValue();
                ChargingCardsNavHostKt.ChargingCardsNavHost(navController4, function017, function018, function019, function020, function113, function021, modifier26,
                        composer9, d3.t_2.D(1));
                return c50.f0_2.a;
            }
            // Any kind outside 0 to 8, including negative values, ends up here. This branch
            // requires a d8.b0_2 in first and a ZalriRelViewModel in second.
            default: {
                d8.b0_2 navController5 = (d8.b0_2) this.first;
                ZalriRelViewModel zalriRelViewModel = (ZalriRelViewModel) this.second;
                r50.a_2 function022 = (r50.a_2) this.third;
                r50.a_2 function023 = (r50.a_2) this.fourth;
                r50.a_2 function024 = (r50.a_2) this.sixth;
                Function1 function114 = (Function1) this.fifth;
                r50.a_2 function025 = (r50.a_2) this.seventh;
                r50.a_2 function026 = (r50.a_2) this.eighth;
                d3.n_2 composer10 = (d3.n_2) p1;
                ((Integer) p2).intValue();
                ZalriRelScreenKt.ZalriRelScreen(navController5, zalriRelViewModel, function022, function023, function024, function114, function025, function026, composer10, d3.t_2.D(1));
                return c50.f0_2.a;
            }
        }
    }

    /**
     * Kind-4 constructor. onFirst and onSecond go into third and fourth, where case 4 uses them as
     * rebuild inputs for ModifierMaker10.
     */
    public ScreenLambda(Context context, TariffDetailsViewModel viewModel, d3.z0_2 uiState, d3.z0_2 bookedVisible, d3.z0_2 expirationVisible, MixedComponent mixedComponent, r50.a_2 onFirst,
            r50.a_2 onSecond) {
        this.kind = 4;
        this.first = viewModel;
        this.fifth = mixedComponent;
        this.second = uiState;
        this.third = onFirst;
        this.fourth = onSecond;
        this.sixth = bookedVisible;
        this.seventh = expirationVisible;
        this.eighth = context;
    }

    /**
     * Kind-0 constructor. The selected value is held as a boxed Long and passed to u2_2.a as is,
     * with onSelect stored in fifth.
     */
    public ScreenLambda(Long selectedValue, Function1 onSelect, b3.g0_2 zipEntryFactory, x50.h_2 loadResult, z2_2 cacheEntry, z9_2 zipTimestamp, w2 negationEmitState, x3.u_2 reminderScheduler, int marker) {
        this.kind = 0;
        this.first = selectedValue;
        this.fifth = onSelect;
        this.second = zipEntryFactory;
        this.third = loadResult;
        this.fourth = cacheEntry;
        this.sixth = zipTimestamp;
        this.seventh = negationEmitState;
        this.eighth = reminderScheduler;
    }

    /**
     * The parameter order puts sixth before fifth, which is the order in which kinds 2, 7, 8 and
     * the default branch pass those slots to their targets. kind is stored as given, with no range
     * check.
     */
    public ScreenLambda(Object first, Object second, Object third, c50.f_2 fourth, r50.a_2 sixth, Function1 fifth, r50.a_2 seventh, Object eighth,
            int marker, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    /**
     * Kind-6 constructor. A null labelRes removes the action button from the card built in case 6.
     */
    public ScreenLambda(r50.a_2 onClick, Integer labelRes, String status, String statusDetail, c50.l_2 keyValuePair, String chargePointId, String text, ChargingPointProperties chargingPointProperties) {
        this.kind = 6;
        this.first = onClick;
        this.fifth = labelRes;
        this.second = status;
        this.third = statusDetail;
        this.fourth = keyValuePair;
        this.sixth = chargePointId;
        this.seventh = text;
        this.eighth = chargingPointProperties;
    }

    /**
     * Kind-1 constructor. The four r50.a_2 callbacks go into fourth, sixth, seventh and eighth,
     * and onAction goes into fifth.
     */
    public ScreenLambda(s3.r_2 modifier, CarDetailUiModel carDetailUiModel, IntRange2 intRange2, r50.a_2 onFirst, r50.a_2 onSecond, r50.a_2 onThird, r50.a_2 onFourth, Function1 onAction, int marker) {
        this.kind = 1;
        this.first = modifier;
        this.second = carDetailUiModel;
        this.third = intRange2;
        this.fourth = onFirst;
        this.sixth = onSecond;
        this.seventh = onThird;
        this.eighth = onFourth;
        this.fifth = onAction;
    }

    /**
     * Kind-5 constructor. The three Function1 values are spread over fifth, third and fourth, and
     * case 5 reads them back in that order.
     */
    public ScreenLambda(s3.r_2 modifier, OptInState optInState, Function1 onFirst, Function1 onSecond, Function1 onThird, r50.a_2 onFourth, r50.a_2 onFifth, r50.a_2 onSixth,
            int marker) {
        this.kind = 5;
        this.first = modifier;
        this.second = optInState;
        this.fifth = onFirst;
        this.third = onSecond;
        this.fourth = onThird;
        this.sixth = onFourth;
        this.seventh = onFifth;
        this.eighth = onSixth;
    }
}
