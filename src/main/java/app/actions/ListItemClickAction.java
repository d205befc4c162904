/*
 * A no-argument action that reads the current index from indexState when it is invoked, fetches
 * that element from items and passes it to onItemClick. Because the index is read on each call
 * rather than at construction, the item delivered follows later changes to indexState. Both
 * switchIndex branches perform the same steps, and the call returns Unit.INSTANCE.
 */
package app.actions;

import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListItemClickAction implements Function0 {
    public final int switchIndex;
    public final Function1 onItemClick;
    public final List items;
    public final MutableIntState indexState;

    /**
     * The constructor takes switchIndex last, although it is declared first among the fields.
     */
    public ListItemClickAction(Function1 onItemClick, List items, MutableIntState indexState, int switchIndex) {
        this.switchIndex = switchIndex;
        this.onItemClick = onItemClick;
        this.items = items;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                {
                    // The index must lie in 0..items.size()-1. Otherwise List.get throws
                    // IndexOutOfBoundsException before onItemClick is reached. For example, with
                    // three items and an index of 3 it throws.
                    int index = this.indexState.getIntValue();
                    Object item = this.items.get(index);
                    this.onItemClick.invoke(item);
                    break;
                }
            default:
                {
                    int index = this.indexState.getIntValue();
                    Object item = this.items.get(index);
                    this.onItemClick.invoke(item);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
