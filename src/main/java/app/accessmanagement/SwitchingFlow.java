/*
 * A Flow whose collect chooses one of two behaviours by id. With id 0 it collects source as a
 * StateFlow through a StateCollector in mode 0, given a Context and an AccountStateViewModel. With
 * any other id it collects source through a StateCollector in mode 2, given arg1 and a List.
 * collect returns COROUTINE_SUSPENDED when the inner collect suspends, and Unit otherwise.
 */
package app.accessmanagement;

import android.content.Context;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class SwitchingFlow implements Flow {
    public final Object arg1;
    public final Object arg2;
    public final int id;
    public final Flow source;

    public SwitchingFlow(Flow source, Object arg1, Object arg2, int id) {
        this.id = id;
        this.source = source;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.id) {
            case 0:
                // Mode 0 needs source to be a StateFlow, arg1 a Context and arg2 an
                // AccountStateViewModel, or the casts throw.
                Object collect = ((StateFlow) this.source).collect(new StateCollector(flowCollector, 0, (Context) this.arg1, (AccountStateViewModel) this.arg2), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                return collect;
            default:
                // Here arg2 must be a List, while arg1 is passed through without a cast.
                Object collect2 = this.source.collect(new StateCollector(flowCollector, 2, this.arg1, (List) this.arg2), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2;
        }
    }
}
