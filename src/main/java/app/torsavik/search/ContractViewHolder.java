package app.torsavik.search;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Hands the binding's root to the superclass constructor and keeps the binding for later access.
 */
public final class ContractViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ContractViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
