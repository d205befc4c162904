/*
 * Wraps a FeedbackItemBinding in a RecyclerView view holder, giving its root view to the base
 * class and keeping the binding public.
 */
package app.feedback2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FeedbackItemBinding;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final FeedbackItemBinding binding;

    public SectionViewHolder(FeedbackItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
