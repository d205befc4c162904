/*
 * Wraps a ZendaVoBinding, passing its root view to RecyclerView.ViewHolder and keeping the
 * binding.
 */
package listitems;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ZendaVoBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ZendaVoBinding item;

    public ItemViewHolder(ZendaVoBinding item) {
        super(item.getRoot());
        this.item = item;
    }
}
