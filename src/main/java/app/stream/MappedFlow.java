/*
 * Wraps one upstream Flow and, on collect, places an intermediate collector between that upstream
 * and the caller's collector. The kind fixed at construction picks the collector's type and
 * integer mode. A new wrapper is built for each collection, the upstream is collected into it, and
 * the downstream receives whatever the wrapper passes on. Kinds 0 to 22 pick OperatorFlowCollector
 * modes, kinds 23 to 28 pick FlowEmitter modes 0 to 5, and every other kind picks FlowEmitter mode
 * 7.
 */
package app.stream;

import app.flow.OperatorFlowCollector;

import sellator.tooltip.FlowEmitter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    /**
     * Chooses the wrapper built in collect. Any int is accepted. Values 0 to 28 each have their
     * own case, and all other values, negatives included, share the FlowEmitter mode 7 path, so a
     * kind outside that range does not fail but quietly gets that behaviour.
     */
    public final int kind;
    /**
     * Upstream flow. Within this class it is collected only through the wrapper chosen by kind,
     * once per call to collect.
     */
    public final Flow source;

    /**
     * The parameters come as flow then kind, while the fields are assigned kind first; the order
     * of assignment has no effect. Flow is not null-checked, so a null source fails only when
     * collect runs.
     */
    public MappedFlow(Flow flow, int i) {
        this.kind = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Kind does not map to OperatorFlowCollector modes by arithmetic. Kinds 0 to 8 give modes
        // 1, 4, 6, 7, 8, 9, 10, 11 and 12. Kind 9 gives 14, kinds 10 to 20 give 16 to 26, and
        // kinds 21 and 22 give 28 and 29. Renumbering or reordering cases changes the behaviour of
        // every MappedFlow already built with those kinds.
        switch (this.kind) {
            case 0:
                // Kind 0 pairs the downstream collector with OperatorFlowCollector mode 1. Because
                // each collect builds a fresh wrapper, repeated or concurrent collections do not
                // share wrapper state.
                OperatorFlowCollector sharingEmitter = new OperatorFlowCollector(flowCollector, 1);
                Object collect = source.collect(sharingEmitter, continuation);
                // If the upstream suspended, the marker must be returned unchanged so this collect
                // suspends too. Returning Unit here instead would make the caller treat collection
                // as finished while the upstream is still running.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                // The upstream finished without suspending, so collection is complete and Unit is
                // the result. Every case below repeats this same check-then-Unit pattern.
                return Unit.INSTANCE;
            case 1:
                OperatorFlowCollector emitter2 = new OperatorFlowCollector(flowCollector, 4);
                Object collect2 = source.collect(emitter2, continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            case 2:
                OperatorFlowCollector emitter3 = new OperatorFlowCollector(flowCollector, 6);
                Object collect3 = source.collect(emitter3, continuation);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
            case 3:
                OperatorFlowCollector emitter4 = new OperatorFlowCollector(flowCollector, 7);
                Object collect4 = source.collect(emitter4, continuation);
                if (collect4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect4;
                }
                return Unit.INSTANCE;
            case 4:
                OperatorFlowCollector emitter5 = new OperatorFlowCollector(flowCollector, 8);
                Object collect5 = source.collect(emitter5, continuation);
                if (collect5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect5;
                }
                return Unit.INSTANCE;
            case 5:
                OperatorFlowCollector emitter6 = new OperatorFlowCollector(flowCollector, 9);
                Object collect6 = source.collect(emitter6, continuation);
                if (collect6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect6;
                }
                return Unit.INSTANCE;
            case 6:
                OperatorFlowCollector emitter7 = new OperatorFlowCollector(flowCollector, 10);
                Object collect7 = source.collect(emitter7, continuation);
                if (collect7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect7;
                }
                return Unit.INSTANCE;
            case 7:
                OperatorFlowCollector emitter8 = new OperatorFlowCollector(flowCollector, 11);
                Object collect8 = source.collect(emitter8, continuation);
                if (collect8 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect8;
                }
                return Unit.INSTANCE;
            case 8:
                OperatorFlowCollector emitter9 = new OperatorFlowCollector(flowCollector, 12);
                Object collect9 = source.collect(emitter9, continuation);
                if (collect9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect9;
                }
                return Unit.INSTANCE;
            case 9:
                // For example, new MappedFlow(f, 9) collects f through OperatorFlowCollector mode
                // 14, not mode 9 or 13.
                OperatorFlowCollector emitter10 = new OperatorFlowCollector(flowCollector, 14);
                Object collect10 = source.collect(emitter10, continuation);
                if (collect10 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect10;
                }
                return Unit.INSTANCE;
            case 10:
                OperatorFlowCollector emitter11 = new OperatorFlowCollector(flowCollector, 16);
                Object collect11 = source.collect(emitter11, continuation);
                if (collect11 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect11;
                }
                return Unit.INSTANCE;
            case 11:
                OperatorFlowCollector emitter12 = new OperatorFlowCollector(flowCollector, 17);
                Object collect12 = source.collect(emitter12, continuation);
                if (collect12 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect12;
                }
                return Unit.INSTANCE;
            case 12:
                OperatorFlowCollector emitter13 = new OperatorFlowCollector(flowCollector, 18);
                Object collect13 = source.collect(emitter13, continuation);
                if (collect13 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect13;
                }
                return Unit.INSTANCE;
            case 13:
                OperatorFlowCollector emitter14 = new OperatorFlowCollector(flowCollector, 19);
                Object collect14 = source.collect(emitter14, continuation);
                if (collect14 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect14;
                }
                return Unit.INSTANCE;
            case 14:
                OperatorFlowCollector emitter15 = new OperatorFlowCollector(flowCollector, 20);
                Object collect15 = source.collect(emitter15, continuation);
                if (collect15 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect15;
                }
                return Unit.INSTANCE;
            case 15:
                OperatorFlowCollector emitter16 = new OperatorFlowCollector(flowCollector, 21);
                Object collect16 = source.collect(emitter16, continuation);
                if (collect16 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect16;
                }
                return Unit.INSTANCE;
            case 16:
                OperatorFlowCollector emitter17 = new OperatorFlowCollector(flowCollector, 22);
                Object collect17 = source.collect(emitter17, continuation);
                if (collect17 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect17;
                }
                return Unit.INSTANCE;
            case 17:
                OperatorFlowCollector emitter18 = new OperatorFlowCollector(flowCollector, 23);
                Object collect18 = source.collect(emitter18, continuation);
                if (collect18 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect18;
                }
                return Unit.INSTANCE;
            case 18:
                OperatorFlowCollector emitter19 = new OperatorFlowCollector(flowCollector, 24);
                Object collect19 = source.collect(emitter19, continuation);
                if (collect19 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect19;
                }
                return Unit.INSTANCE;
            case 19:
                OperatorFlowCollector emitter20 = new OperatorFlowCollector(flowCollector, 25);
                Object collect20 = source.collect(emitter20, continuation);
                if (collect20 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect20;
                }
                return Unit.INSTANCE;
            case 20:
                OperatorFlowCollector emitter21 = new OperatorFlowCollector(flowCollector, 26);
                Object collect21 = source.collect(emitter21, continuation);
                if (collect21 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect21;
                }
                return Unit.INSTANCE;
            case 21:
                // Kind 21 jumps from mode 26 to mode 28; no kind in this switch produces
                // OperatorFlowCollector mode 27.
                OperatorFlowCollector emitter22 = new OperatorFlowCollector(flowCollector, 28);
                Object collect22 = source.collect(emitter22, continuation);
                if (collect22 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect22;
                }
                return Unit.INSTANCE;
            case 22:
                OperatorFlowCollector emitter23 = new OperatorFlowCollector(flowCollector, 29);
                Object collect23 = source.collect(emitter23, continuation);
                if (collect23 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect23;
                }
                return Unit.INSTANCE;
            case 23:
                // From kind 23 onward the wrapper becomes FlowEmitter and its mode is kind minus
                // 23: kind 23 gives 0, up to kind 28, which gives 5.
                FlowEmitter flowEmitter = new FlowEmitter(flowCollector, 0);
                Object collect24 = source.collect(flowEmitter, continuation);
                if (collect24 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect24;
                }
                return Unit.INSTANCE;
            case 24:
                FlowEmitter flowEmitter2 = new FlowEmitter(flowCollector, 1);
                Object collect25 = source.collect(flowEmitter2, continuation);
                if (collect25 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect25;
                }
                return Unit.INSTANCE;
            case 25:
                FlowEmitter flowEmitter3 = new FlowEmitter(flowCollector, 2);
                Object collect26 = source.collect(flowEmitter3, continuation);
                if (collect26 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect26;
                }
                return Unit.INSTANCE;
            case 26:
                FlowEmitter flowEmitter4 = new FlowEmitter(flowCollector, 3);
                Object collect27 = source.collect(flowEmitter4, continuation);
                if (collect27 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect27;
                }
                return Unit.INSTANCE;
            case 27:
                FlowEmitter flowEmitter5 = new FlowEmitter(flowCollector, 4);
                Object collect28 = source.collect(flowEmitter5, continuation);
                if (collect28 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect28;
                }
                return Unit.INSTANCE;
            case 28:
                FlowEmitter flowEmitter6 = new FlowEmitter(flowCollector, 5);
                Object collect29 = source.collect(flowEmitter6, continuation);
                if (collect29 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect29;
                }
                return Unit.INSTANCE;
            default:
                // Reached by any kind outside 0 to 28, for example 29, -1 or 100. All of them use
                // FlowEmitter mode 7, and no kind here produces FlowEmitter mode 6.
                FlowEmitter flowEmitter7 = new FlowEmitter(flowCollector, 7);
                Object collect30 = source.collect(flowEmitter7, continuation);
                if (collect30 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect30;
                }
                return Unit.INSTANCE;
        }
    }
}
