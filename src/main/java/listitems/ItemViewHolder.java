package listitems;

import androidx.recyclerview.widget.m2_2;

import app.ui.binding.ZendaVoBinding;

public final class ItemViewHolder extends m2_2 {
    public final ZendaVoBinding item;

    public ItemViewHolder(ZendaVoBinding item1) {
        // The view passed up is the binding's root, and item keeps the binding itself.
        super(item1.root);
        this.item = item1;
    }
}
