/*
 * Reads a boolean about a MessageRecyclerView each time it is invoked: index 0 returns the view's
 * b field, and any other index returns the static s applied to the view, both boxed as Boolean.
 */
package app.viewmodel.bridge;

import com.urbanairship.messagecenter.ui.widget.MessageRecyclerView;

import functions.Function0;

public final class RecyclerViewScrollState implements Function0 {
    public final int animationIndex;
    public final MessageRecyclerView recyclerView;

    public RecyclerViewScrollState(MessageRecyclerView recyclerView, int animationIndex) {
        this.animationIndex = animationIndex;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke() {
        switch (this.animationIndex) {
            case 0: {
                int ignored = MessageRecyclerView.g;
                return Boolean.valueOf(this.recyclerView.b);
            }
            default:
                return Boolean.valueOf(MessageRecyclerView.s(this.recyclerView));
        }
    }
}
