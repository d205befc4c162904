/*
 * Wraps an upstream Flow as a new Flow whose collect picks a collector wrapper by operatorIndex,
 * fixed at construction. Indices 0 to 18 wrap the downstream collector in a FlowEmitter with codes
 * 9 to 29, skipping 14 and 17; indices 19 to 28 and every other value wrap it in a
 * MappingCollector with codes 1, 2, 3, 7, 9, 10, 11, 14, 15, 17 and 18. Each branch then collects
 * the upstream into that wrapper and hands back either the suspension marker or c50.f0_2.a.
 */
package profile;

import sellator.tooltip.FlowEmitter;
import app.flow8.MappingCollector;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Nothing runs until collect is called; each collect builds a new wrapper and starts a fresh
 * collection of the upstream.
 */
public final class FlowOperator implements Flow {
    /**
     * Values outside 0 to 28, including negatives, fall through to the default branch rather than
     * failing.
     */
    public final int operatorIndex;
    /**
     * Collected anew on each call to collect; this class keeps no other state between calls.
     */
    public final Flow source;

    /**
     * Parameter order is upstream first, then the index, though the fields are assigned the other
     * way round.
     */
    public FlowOperator(Flow upstream, int index) {
        this.operatorIndex = index;
        this.source = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, h50.d_2 continuation) {
        // Every branch follows the same pattern and differs only in wrapper class and code; for
        // example operatorIndex 5 builds new FlowEmitter(collector, 15), and 22 builds new
        // MappingCollector(collector, 7).
        switch (operatorIndex) {
            case 0:
                // The wrapper receives the downstream collector and the same continuation is
                // handed down. For indices 0 to 4 the code is the index plus 9, so index 3 gives
                // 12.
                FlowEmitter innerEmitter0 = new FlowEmitter(collector, 9);
                Object result0 = source.collect(innerEmitter0, continuation);
                // A suspended upstream returns COROUTINE_SUSPENDED, which must be passed back
                // unchanged so the caller suspends too; any other completed result is replaced by
                // c50.f0_2.a.
                return result0 == i50.a_2.COROUTINE_SUSPENDED ? result0 : c50.f0_2.a;
            case 1:
                FlowEmitter innerEmitter1 = new FlowEmitter(collector, 10);
                Object result1 = source.collect(innerEmitter1, continuation);
                return result1 == i50.a_2.COROUTINE_SUSPENDED ? result1 : c50.f0_2.a;
            case 2:
                FlowEmitter innerEmitter2 = new FlowEmitter(collector, 11);
                Object result2 = source.collect(innerEmitter2, continuation);
                return result2 == i50.a_2.COROUTINE_SUSPENDED ? result2 : c50.f0_2.a;
            case 3:
                FlowEmitter innerEmitter3 = new FlowEmitter(collector, 12);
                Object result3 = source.collect(innerEmitter3, continuation);
                return result3 == i50.a_2.COROUTINE_SUSPENDED ? result3 : c50.f0_2.a;
            case 4:
                FlowEmitter innerEmitter4 = new FlowEmitter(collector, 13);
                Object result4 = source.collect(innerEmitter4, continuation);
                return result4 == i50.a_2.COROUTINE_SUSPENDED ? result4 : c50.f0_2.a;
            case 5:
                // From index 5 the code is the index plus 10, so 13 is followed by 15 and code 14
                // never reaches a FlowEmitter here.
                FlowEmitter innerEmitter5 = new FlowEmitter(collector, 15);
                Object result5 = source.collect(innerEmitter5, continuation);
                return result5 == i50.a_2.COROUTINE_SUSPENDED ? result5 : c50.f0_2.a;
            case 6:
                FlowEmitter innerEmitter6 = new FlowEmitter(collector, 16);
                Object result6 = source.collect(innerEmitter6, continuation);
                return result6 == i50.a_2.COROUTINE_SUSPENDED ? result6 : c50.f0_2.a;
            case 7:
                // From index 7 through 18 the code is the index plus 11, skipping 17; index 18
                // gives 29.
                FlowEmitter innerEmitter7 = new FlowEmitter(collector, 18);
                Object result7 = source.collect(innerEmitter7, continuation);
                return result7 == i50.a_2.COROUTINE_SUSPENDED ? result7 : c50.f0_2.a;
            case 8:
                FlowEmitter innerEmitter8 = new FlowEmitter(collector, 19);
                Object result8 = source.collect(innerEmitter8, continuation);
                return result8 == i50.a_2.COROUTINE_SUSPENDED ? result8 : c50.f0_2.a;
            case 9:
                FlowEmitter innerEmitter9 = new FlowEmitter(collector, 20);
                Object result9 = source.collect(innerEmitter9, continuation);
                return result9 == i50.a_2.COROUTINE_SUSPENDED ? result9 : c50.f0_2.a;
            case 10:
                FlowEmitter innerEmitter10 = new FlowEmitter(collector, 21);
                Object result10 = source.collect(innerEmitter10, continuation);
                return result10 == i50.a_2.COROUTINE_SUSPENDED ? result10 : c50.f0_2.a;
            case 11:
                FlowEmitter innerEmitter11 = new FlowEmitter(collector, 22);
                Object result11 = source.collect(innerEmitter11, continuation);
                return result11 == i50.a_2.COROUTINE_SUSPENDED ? result11 : c50.f0_2.a;
            case 12:
                FlowEmitter innerEmitter12 = new FlowEmitter(collector, 23);
                Object result12 = source.collect(innerEmitter12, continuation);
                return result12 == i50.a_2.COROUTINE_SUSPENDED ? result12 : c50.f0_2.a;
            case 13:
                FlowEmitter innerEmitter13 = new FlowEmitter(collector, 24);
                Object result13 = source.collect(innerEmitter13, continuation);
                return result13 == i50.a_2.COROUTINE_SUSPENDED ? result13 : c50.f0_2.a;
            case 14:
                FlowEmitter innerEmitter14 = new FlowEmitter(collector, 25);
                Object result14 = source.collect(innerEmitter14, continuation);
                return result14 == i50.a_2.COROUTINE_SUSPENDED ? result14 : c50.f0_2.a;
            case 15:
                FlowEmitter innerEmitter15 = new FlowEmitter(collector, 26);
                Object result15 = source.collect(innerEmitter15, continuation);
                return result15 == i50.a_2.COROUTINE_SUSPENDED ? result15 : c50.f0_2.a;
            case 16:
                FlowEmitter innerEmitter16 = new FlowEmitter(collector, 27);
                Object result16 = source.collect(innerEmitter16, continuation);
                return result16 == i50.a_2.COROUTINE_SUSPENDED ? result16 : c50.f0_2.a;
            case 17:
                FlowEmitter innerEmitter17 = new FlowEmitter(collector, 28);
                Object result17 = source.collect(innerEmitter17, continuation);
                return result17 == i50.a_2.COROUTINE_SUSPENDED ? result17 : c50.f0_2.a;
            case 18:
                FlowEmitter innerEmitter18 = new FlowEmitter(collector, 29);
                Object result18 = source.collect(innerEmitter18, continuation);
                return result18 == i50.a_2.COROUTINE_SUSPENDED ? result18 : c50.f0_2.a;
            case 19:
                // From index 19 the wrapper becomes a MappingCollector, whose codes restart at 1.
                MappingCollector mappingCollector0 = new MappingCollector(collector, 1);
                // The upstream is collected into the wrapper with the caller's continuation, just
                // as in the FlowEmitter branches.
                Object errorResult0 = source.collect(mappingCollector0, continuation);
                return errorResult0 == i50.a_2.COROUTINE_SUSPENDED ? errorResult0 : c50.f0_2.a;
            case 20:
                MappingCollector mappingCollector1 = new MappingCollector(collector, 2);
                Object errorResult1 = source.collect(mappingCollector1, continuation);
                return errorResult1 == i50.a_2.COROUTINE_SUSPENDED ? errorResult1 : c50.f0_2.a;
            case 21:
                MappingCollector mappingCollector2 = new MappingCollector(collector, 3);
                Object errorResult2 = source.collect(mappingCollector2, continuation);
                return errorResult2 == i50.a_2.COROUTINE_SUSPENDED ? errorResult2 : c50.f0_2.a;
            case 22:
                // Codes are not contiguous here: after 3 comes 7, then 9, 10, 11, 14, 15 and 17.
                MappingCollector mappingCollector3 = new MappingCollector(collector, 7);
                Object errorResult3 = source.collect(mappingCollector3, continuation);
                return errorResult3 == i50.a_2.COROUTINE_SUSPENDED ? errorResult3 : c50.f0_2.a;
            case 23:
                MappingCollector mappingCollector4 = new MappingCollector(collector, 9);
                Object errorResult4 = source.collect(mappingCollector4, continuation);
                return errorResult4 == i50.a_2.COROUTINE_SUSPENDED ? errorResult4 : c50.f0_2.a;
            case 24:
                MappingCollector mappingCollector5 = new MappingCollector(collector, 10);
                Object errorResult5 = source.collect(mappingCollector5, continuation);
                return errorResult5 == i50.a_2.COROUTINE_SUSPENDED ? errorResult5 : c50.f0_2.a;
            case 25:
                MappingCollector mappingCollector6 = new MappingCollector(collector, 11);
                Object errorResult6 = source.collect(mappingCollector6, continuation);
                return errorResult6 == i50.a_2.COROUTINE_SUSPENDED ? errorResult6 : c50.f0_2.a;
            case 26:
                MappingCollector mappingCollector7 = new MappingCollector(collector, 14);
                Object errorResult7 = source.collect(mappingCollector7, continuation);
                return errorResult7 == i50.a_2.COROUTINE_SUSPENDED ? errorResult7 : c50.f0_2.a;
            case 27:
                MappingCollector mappingCollector8 = new MappingCollector(collector, 15);
                Object errorResult8 = source.collect(mappingCollector8, continuation);
                return errorResult8 == i50.a_2.COROUTINE_SUSPENDED ? errorResult8 : c50.f0_2.a;
            case 28:
                MappingCollector mappingCollector9 = new MappingCollector(collector, 17);
                Object errorResult9 = source.collect(mappingCollector9, continuation);
                return errorResult9 == i50.a_2.COROUTINE_SUSPENDED ? errorResult9 : c50.f0_2.a;
            // Catches index 29 and any value not listed, including negatives, and uses code 18.
            default:
                MappingCollector mappingCollector10 = new MappingCollector(collector, 18);
                Object errorResult10 = source.collect(mappingCollector10, continuation);
                return errorResult10 == i50.a_2.COROUTINE_SUSPENDED ? errorResult10 : c50.f0_2.a;
        }
    }
}
