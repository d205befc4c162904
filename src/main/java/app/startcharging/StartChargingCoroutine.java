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
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Each new state or pair opens the start charging screen or emits a route. The constructor's
 * parameter order picks mode: controller first for 0, context first for 1.
 */
public final class StartChargingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int mode;
    public final Context context;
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
     * The copy keeps mode, context and controller and stores obj as payload, which invokeSuspend
     * reads.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                StartChargingCoroutine startChargingCoroutine = new StartChargingCoroutine(this.controller, this.context, continuation);
                startChargingCoroutine.payload = obj;
                return startChargingCoroutine;
            default:
                StartChargingCoroutine startChargingCoroutine2 = new StartChargingCoroutine(this.context, this.controller, continuation);
                startChargingCoroutine2.payload = obj;
                return startChargingCoroutine2;
        }
    }

    /**
     * create and invokeSuspend run straight through on the caller's thread, and unit is always
     * returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                StartChargingCoroutine startChargingCoroutine = (StartChargingCoroutine) create((StartChargingState) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                startChargingCoroutine.invokeSuspend(unit);
                return unit;
            default:
                StartChargingCoroutine startChargingCoroutine2 = (StartChargingCoroutine) create((LabeledPair) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                startChargingCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    /**
     * obj is handed to ResultKt.throwOnFailure before the payload is used.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                StartChargingState startChargingState = (StartChargingState) this.payload;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // A null payload fails both instanceof checks and ends in
                // NoWhenBranchMatchedException.
                boolean z = startChargingState instanceof PendingStart;
                MixedComponent mixedComponent = this.controller;
                if (z) {
                    PendingStart pendingStart = (PendingStart) startChargingState;
                    MixedComponent.emitRoute(mixedComponent, new AutoChargePlugRemovalRoute(pendingStart.title, pendingStart.message));
                } else {
                    // Any other StartChargingState subtype also throws, so each new subtype needs
                    // a branch here.
                    if (!(startChargingState instanceof ReadyStart)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ReadyStart readyStart = (ReadyStart) startChargingState;
                    String str = readyStart.evseId;
                    String str2 = readyStart.hotline;
                    Context context = this.context;
                    Activity activityFindActivity = ComposeUiHelpers.findActivity(context);
                    Bundle bundle = new Bundle();
                    // Both branches write these two keys; keep them identical so the activity sees
                    // the same extras whichever path started it.
                    bundle.putString("evse_id_extra_key", str);
                    bundle.putString("hotline_extra_key", str2);
                    Intent intent = new Intent(activityFindActivity, (Class<?>) StartChargingActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    // emitReady runs only after startActivity returns, so a throw from
                    // startActivity skips it.
                    mixedComponent.emitReady();
                }
                return Unit.INSTANCE;
            default:
                LabeledPair labeledPair = (LabeledPair) this.payload;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // This check fails only on a null payload, which then throws.
                if (!(labeledPair instanceof LabeledPair)) {
                    throw new NoWhenBranchMatchedException();
                }
                // first is sent as the EVSE id and second as the hotline.
                String str5 = labeledPair.first;
                String str6 = labeledPair.second;
                Context context2 = this.context;
                Activity activityFindActivity2 = ComposeUiHelpers.findActivity(context2);
                Bundle bundle2 = new Bundle();
                bundle2.putString("evse_id_extra_key", str5);
                bundle2.putString("hotline_extra_key", str6);
                Intent intent2 = new Intent(activityFindActivity2, (Class<?>) StartChargingActivity.class);
                intent2.putExtras(bundle2);
                context2.startActivity(intent2);
                this.controller.emitReady();
                return Unit.INSTANCE;
        }
    }
}
