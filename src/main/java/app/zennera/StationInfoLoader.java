/*
 * Runs as a coroutine body that fetches location details for the view model's route station and
 * merges the support hotline and authentication types into the overview data state. invoke builds
 * a fresh loader bound to the same view model through create and runs invokeSuspend on it
 * directly. The body has no suspension point, so the whole update finishes inside that one call.
 */
package app.zennera;

import app.charging.ChargingLocationDetails;
import app.uistate.UiState;
import kotlin.ResultKt;

import kotlin.Unit;

import com.bravara.lib.mobile_ui.sellator.chargingflow.chargingpointoverview.ChargingPointOverviewViewModel2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

public final class StationInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChargingPointOverviewViewModel2 this$0;

    @Override // j50.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new StationInfoLoader(this.this$0, continuation);
    }

    @Override // r50.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per invocation keeps each run's state apart; the receiving instance acts
        // only as a factory.
        StationInfoLoader stationInfoLoader = (StationInfoLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Its result is discarded and Unit returned; with no suspension point, the work is already
        // done by then.
        stationInfoLoader.invokeSuspend(unit);
        return unit;
    }

    @Override // j50.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure Result, before any service call is made.
        ResultKt.throwOnFailure(obj);
        ChargingPointOverviewViewModel2 chargingPointOverviewViewModel2 = this.this$0;
        // A null result is allowed and handled in the update below.
        ChargingLocationDetails b = chargingPointOverviewViewModel2.chargingLocationService.getLocationDetails(chargingPointOverviewViewModel2.route.getStationId());
        MutableStateFlow stateFlow = chargingPointOverviewViewModel2.uiState;
        Object value;
        // When b is null, both hotline and authentication types become null in the copy; dataState
        // is cast to ChargingPointOverviewState, so any other type there throws
        // ClassCastException.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, UiState.copy((UiState) value, ChargingPointOverviewState.copy((ChargingPointOverviewState) ((UiState) value).dataState, false, null, null, b != null ? b.supportHotline : null, b != null ? b.authenticationTypes : null, 103), null, 6)));
        return Unit.INSTANCE;
    }

    public StationInfoLoader(ChargingPointOverviewViewModel2 chargingPointOverviewViewModel2, Continuation continuation) {
        // 2 is the lambda's arity, matching the two arguments invoke takes.
        super(2, continuation);
        this.this$0 = chargingPointOverviewViewModel2;
    }
}
