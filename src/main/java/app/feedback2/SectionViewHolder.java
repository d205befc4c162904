package app.feedback2;

import androidx.recyclerview.widget.m2_2;

import app.ui.binding.FeedbackItemBinding;

/**
 * Keeps the binding so the row's views are reached without lookups. The binding's root becomes the
 * holder's view.
 */
public final class SectionViewHolder extends m2_2 {
    public final FeedbackItemBinding binding;

    public SectionViewHolder(FeedbackItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
