/*
 * Reads a value from a PageRequest on demand, and the index fixed at construction decides which of
 * two reads it makes.
 */
package evvevia;

import app.support2.PageRequest;
import r50.a_2;

public final class DeferredValueGetter implements a_2 {
    public final int index;
    public final PageRequest holder;

    public DeferredValueGetter(PageRequest pageRequestHolder, int index) {
        this.index = index;
        this.holder = pageRequestHolder;
    }

    public final Object invoke() {
        // Even indices 0 to 6 read valueState. Odd indices, any index above 6 and any negative
        // index fall to currentValue(). For example, 4 reads valueState and 9 calls
        // currentValue().
        switch (this.index) {
            case 0:
                return this.holder.valueState.getValue();
            case 1:
                return this.holder.currentValue();
            case 2:
                return this.holder.valueState.getValue();
            case 3:
                return this.holder.currentValue();
            case 4:
                return this.holder.valueState.getValue();
            case 5:
                return this.holder.currentValue();
            case 6:
                return this.holder.valueState.getValue();
            default:
                return this.holder.currentValue();
        }
    }
}
