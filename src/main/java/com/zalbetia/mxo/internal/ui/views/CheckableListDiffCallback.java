package com.zalbetia.mxo.internal.ui.views;

import androidx.recyclerview.widget.DiffUtil;

/**
 * {@link DiffUtil.ItemCallback} that delegates the item and contents checks to {@link Function2} callbacks.
 *
 * @param <T> The underlying object being displayed in the checkable list.
 * @see DiffUtil.ItemCallback
 */
public class CheckableListDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    private final Function2<T, T,Boolean> areSame;
    private final Function2<T, T, Boolean> contentsSame;

    /**
     * Two-argument function; here both arguments are list items and the result is a Boolean.
     */
    public interface Function2<I, Z, T> {
        T invoke(I i, Z z);
    }

    /**
     * {@code checkableListDiffCallback} Diff call to see if the same and contents are the same.
     */
    public CheckableListDiffCallback(Function2<T, T,Boolean> areSame, Function2<T, T, Boolean> contentsSame) {
        this.areSame = areSame;
        this.contentsSame = contentsSame;
    }

    @Override
    public boolean areContentsTheSame(T a, T b) {
        // A null result counts as false, which avoids an unboxing NullPointerException.
        return Boolean.TRUE.equals(contentsSame.invoke(a, b));
    }

    @Override
    public boolean areItemsTheSame(T a, T b) {
        // Same null-as-false rule for item identity.
        return Boolean.TRUE.equals(areSame.invoke(a, b));
    }
}
