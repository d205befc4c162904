/*
 * RecyclerView holder that keeps a data-binding object and hands its root view to the base holder
 * as the item view.
 */
package app.inbox;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
