package app.inbox;

import androidx.recyclerview.widget.RecyclerView;

import c7.r_2;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final r_2 binding;

    public BindingViewHolder(r_2 binding) {
        // RecyclerView.ViewHolder rejects a null item view, so binding.e must be non-null.
        super(binding.e);
        this.binding = binding;
    }
}
