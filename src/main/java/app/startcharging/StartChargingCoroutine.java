/*
 * Coroutine body that reacts to one start-charging result, in one of two modes fixed by
 * constructor argument order. create copies the instance and stores the incoming value as payload,
 * invoke runs invokeSuspend on that copy with Unit, and invokeSuspend reads the payload. Mode 0
 * takes a StartChargingState: PendingStart emits an AutoChargePlugRemovalRoute through
 * MixedComponent, and ReadyStart launches StartChargingActivity and calls emitReady. Mode 1 takes
 * a LabeledPair and does the same launch and emitReady with its two strings.
 */
package app.startcharging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.autocharge.LabeledPair;
import app.core.MixedComponent;
import app.ui11.ComposeUiHelpers;
import kotlin.ResultKt;

import autocharge.AutoChargePlugRemovalRoute;

import kotlin.Unit;

import com.bravara.lib.mobile_ui.startcharging.StartChargingActivity;

import android.app.Activity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;

public final class StartChargingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * This is 0 when the object is built with (controller, context) and 1 with (context,
     * controller), so swapping the argument order silently switches behaviour.
     */
    public final int mode;
    public final Context context;
    /**
     * Neither constructor sets this; create fills it on the copy, so it is null on any instance
     * that create did not produce.
     */
    public Object payload;
    public final MixedComponent controller;

    public StartChargingCoroutine(MixedComponent controller, Context context, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.controller = controller;
        this.context = context;
    }

    public StartChargingCoroutine(Context context, MixedComponent controller, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.context = context;
        this.controller = controller;
    }

    /**
     * The copy keeps mode, context and controller and stores value as payload, which invokeSuspend
     * reads.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                StartChargingCoroutine startChargingCoroutine = new StartChargingCoroutine(this.controller, this.context, continuation);
                startChargingCoroutine.payload = value;
                return startChargingCoroutine;
            default:
                StartChargingCoroutine startChargingCoroutine2 = new StartChargingCoroutine(this.context, this.controller, continuation);
                startChargingCoroutine2.payload = value;
                return startChargingCoroutine2;
        }
    }

    /**
     * Casts value to StartChargingState or LabeledPair by mode, so a mismatched value throws
     * ClassCastException. The work runs on the new copy, leaving this instance's payload
     * untouched, and the return value of invokeSuspend is dropped in favour of Unit.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this.mode) {
            case 0:
                StartChargingCoroutine startChargingCoroutine = (StartChargingCoroutine) create((StartChargingState) value, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                startChargingCoroutine.invokeSuspend(unit);
                return unit;
            default:
                StartChargingCoroutine startChargingCoroutine2 = (StartChargingCoroutine) create((LabeledPair) value, (Continuation) completion);
                Unit unit2 = Unit.INSTANCE;
                startChargingCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    /**
     * result is handed to ResultKt.throwOnFailure before the payload is used.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                StartChargingState startChargingState = (StartChargingState) this.payload;
                ResultKt.throwOnFailure(result);
                boolean isPending = startChargingState instanceof PendingStart;
                MixedComponent mixedComponent = this.controller;
                if (isPending) {
                    PendingStart pendingStart = (PendingStart) startChargingState;
                    MixedComponent.emitRoute(mixedComponent, new AutoChargePlugRemovalRoute(pendingStart.title, pendingStart.message));
                } else {
                    // Only PendingStart and ReadyStart are handled; any other StartChargingState,
                    // or a null payload (instanceof is false for null), throws
                    // NoWhenBranchMatchedException.
                    if (!(startChargingState instanceof ReadyStart)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ReadyStart readyStart = (ReadyStart) startChargingState;
                    String evseId = readyStart.evseId;
                    String hotline = readyStart.hotline;
                    Context context = this.context;
                    // The found Activity serves only as the Intent's context; the launch itself
                    // goes through this.context.
                    Activity activityFindActivity = ComposeUiHelpers.findActivity(context);
                    Bundle bundle = new Bundle();
                    // Mode 1 writes the same two extra keys, so a key change must be made in both
                    // branches.
                    bundle.putString("evse_id_extra_key", evseId);
                    bundle.putString("hotline_extra_key", hotline);
                    Intent intent = new Intent(activityFindActivity, StartChargingActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    // emitReady runs after startActivity returns; if startActivity throws,
                    // emitReady is not reached.
                    mixedComponent.emitReady();
                }
                return Unit.INSTANCE;
            default:
                LabeledPair labeledPair = (LabeledPair) this.payload;
                ResultKt.throwOnFailure(result);
                // A null payload fails this check and throws NoWhenBranchMatchedException; the
                // cast above already rejects any other type.
                if (!(labeledPair instanceof LabeledPair)) {
                    throw new NoWhenBranchMatchedException();
                }
                // first becomes the evse id extra and second the hotline extra, e.g. a pair ("E1",
                // "H1") yields evse_id_extra_key=E1 and hotline_extra_key=H1.
                String pairEvseId = labeledPair.first;
                String pairHotline = labeledPair.second;
                Context context2 = this.context;
                Activity activityFindActivity2 = ComposeUiHelpers.findActivity(context2);
                Bundle bundle2 = new Bundle();
                bundle2.putString("evse_id_extra_key", pairEvseId);
                bundle2.putString("hotline_extra_key", pairHotline);
                Intent intent2 = new Intent(activityFindActivity2, StartChargingActivity.class);
                intent2.putExtras(bundle2);
                context2.startActivity(intent2);
                this.controller.emitReady();
                return Unit.INSTANCE;
        }
    }
}
