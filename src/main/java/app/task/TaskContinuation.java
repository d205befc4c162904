/*
 * A single suspend lambda serves three jobs, chosen by kind. Kinds 0 and 1 take a SessionBundle
 * and an ArrayList and pass the list to the bundle's store or holder through
 * ChargingStationKt.withDatabaseContext. Kind 2 takes a FlowHost, computes a value from the
 * payload and publishes it to two states. create copies owner and payload into a new instance
 * bound to the given continuation. invoke builds such an instance and runs invokeSuspend at once
 * with Unit.
 */
package app.task;

import app.cache4.SessionHolder;
import app.cache4.SessionStore;
import app.collector.SessionBundle;
import app.dispatch6.CaseDispatcher;
import app.support2.FlowHost;
import app.ui.chargingstation.ChargingStationKt;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class TaskContinuation extends SuspendLambda implements Function1 {

    /**
     * Kinds 0 and 1 expect a SessionBundle owner and an ArrayList payload; any other value expects
     * a FlowHost owner and any payload.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskContinuation(Object owner, Object payload, Continuation continuation, int kind) {
        super(1, continuation);
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Any kind other than 0 or 1 becomes 2, so an instance built with kind 5 yields a copy
        // with kind 2 that takes the FlowHost branch. A mistyped owner or payload throws
        // ClassCastException here.
        switch (kind) {
            case 0:
                return new TaskContinuation((SessionBundle) owner, (ArrayList) payload, continuation, 0);
            case 1:
                return new TaskContinuation((SessionBundle) owner, (ArrayList) payload, continuation, 1);
            default:
                return new TaskContinuation((FlowHost) owner, payload, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            default: {
                // The outer switch has only a default arm, so every kind follows this path. The
                // new instance's invokeSuspend result is dropped and Unit is returned.
                TaskContinuation taskContinuation = (TaskContinuation) create((Continuation) obj);
                Unit unit = Unit.INSTANCE;
                taskContinuation.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                int i = this.kind;
                Unit unit = Unit.INSTANCE;
                Object obj = this.payload;
                Object obj2 = this.owner;
                switch (i) {
                    case 0:
                        // throwOnFailure rethrows when the resumed result holds an exception, so
                        // nothing is passed to the database call after a failure.
                        ResultKt.throwOnFailure(result);
                        SessionStore store = (SessionStore) ((SessionBundle) obj2).store;
                        ArrayList list = (ArrayList) obj;
                        store.getClass();
                        // The list goes to the store with a CaseDispatcher of case 26. Kind 1 does
                        // the same for the holder with case 25.
                        ChargingStationKt.withDatabaseContext(store.service, false, true, new CaseDispatcher(26, store, list));
                        return unit;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        SessionHolder sessionHolder = (SessionHolder) ((SessionBundle) obj2).holder;
                        ArrayList list2 = (ArrayList) obj;
                        sessionHolder.getClass();
                        ChargingStationKt.withDatabaseContext(sessionHolder.service, false, true, new CaseDispatcher(25, sessionHolder, list2));
                        return unit;
                    default:
                        ResultKt.throwOnFailure(result);
                        FlowHost flowHostHost = (FlowHost) obj2;
                        // attach runs before computeValue. The single computed value is then set
                        // on both liveState.mutable and secondState, so both hold the same object.
                        FlowHost.attach(flowHostHost);
                        Object objComputeValue = flowHostHost.computeValue(obj);
                        flowHostHost.liveState.mutable.setValue(objComputeValue);
                        flowHostHost.secondState.setValue(objComputeValue);
                        return unit;
                }
            }
        }
    }
}
