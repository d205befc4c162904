/*
 * Holds one final reference to a MessageRecyclerView, set once in the constructor.
 */
package app.viewmodel.bridge;

import com.urbanairship.messagecenter.ui.widget.MessageRecyclerView;

public final class RecyclerViewHolder {
    public final MessageRecyclerView recyclerView;

    public RecyclerViewHolder(MessageRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
