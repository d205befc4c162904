package app.torsavik.search;

import androidx.recyclerview.widget.m2_2;

import c7.r_2;

/**
 * Hands binding.e to the superclass constructor and keeps the binding for later access.
 */
public final class ContractViewHolder extends m2_2 {
    public final r_2 binding;

    public ContractViewHolder(r_2 binding) {
        super(binding.e);
        this.binding = binding;
    }
}
