/*
 * A single Function1 whose behaviour is chosen by kind. Kinds 0 and 1 update one end of a float
 * pair: the incoming Float fills one side, the stored offset fills the other, and the pair goes to
 * the callback read from a MutableValueHolder. Any other kind takes a Long frame time for a
 * PageRequest and turns it into elapsed time since the first frame.
 */
package app.slider;

import app.coroutines2.MutableLongState;
import app.coroutines2.MutableValueHolder;
import app.coroutines2.ProductEmitState;
import app.coroutines2.SettableState;
import app.util.range.FloatPair;
import app.chargemap.filter.ChargeMapFilterComposablesKt;
import app.support2.PageRequest;
import app.util3.StateReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderChangeHandler implements Function1 {
    public final int kind;
    public final Object state;
    public final float offset;

    public SliderChangeHandler(Object state, float offset, int kind) {
        this.kind = kind;
        this.state = state;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                MutableValueHolder mutableValueHolder = (MutableValueHolder) this.state;
                // Kind 0 puts the new value first. For example, 0.3 with offset 0.8 gives (0.3,
                // 0.8).
                float floatValue = ((Float) p1).floatValue();
                ((Function1) mutableValueHolder.getValue()).invoke(new FloatPair(floatValue, this.offset));
                break;
            }
            case 1: {
                MutableValueHolder mutableValueHolder2 = (MutableValueHolder) this.state;
                // Kind 1 puts the new value second. For example, 0.6 with offset 0.2 gives (0.2,
                // 0.6).
                float floatValue2 = ((Float) p1).floatValue();
                ((Function1) mutableValueHolder2.getValue()).invoke(new FloatPair(this.offset, floatValue2));
                break;
            }
            default: {
                PageRequest pageRequest = (PageRequest) this.state;
                long longValue = ((Long) p1).longValue();
                boolean pending = pageRequest.isPending();
                MutableLongState startTimeState = pageRequest.source;
                // While the request is pending, the frame is ignored entirely and no start time is
                // recorded.
                if(!pending) {
                    // The first frame time seen is stored as the start time.
                    if (((ProductEmitState) StateReader.read(startTimeState.record, startTimeState)).position == Long.MIN_VALUE) {
                        startTimeState.start(longValue);
                        ((SettableState) pageRequest.state.runningState).setValue(true);
                    }

                    // Elapsed time is measured from the stored start. For example, a start of 1000
                    // and a frame of 1500 give 500.
                    long lm = longValue - ((ProductEmitState) StateReader.read(startTimeState.record, startTimeState)).position;

                    float c = this.offset;

                    // A nonzero offset is used as a divisor: 500 with offset 2.0 rounds to 250. A
                    // zero offset keeps the raw elapsed time and makes the flag passed to onDrag
                    // true.
                    if (c != 0.0f) {
                        lm = ChargeMapFilterComposablesKt.roundToLong(((double) lm) / c);
                    }

                    boolean bl2 = c == 0.0f;
                    pageRequest.updateOffset(lm);
                    pageRequest.onDrag(lm, bl2);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
