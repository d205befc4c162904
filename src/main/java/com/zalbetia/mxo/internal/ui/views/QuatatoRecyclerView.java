/*
 * Shows a separate empty view instead of this list while the adapter is missing or has no items.
 * One shared data observer is moved from the old adapter to the new one in setAdapter, and it
 * rechecks visibility after full changes, inserts and removes. setEmptyView also rechecks
 * visibility at once, so the views match the adapter even before data changes.
 */
package com.zalbetia.mxo.internal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom RecyclerView,that adds support for empty view state,
 * by introducing empty view property and toggleEmptyView method
 */

public final class QuatatoRecyclerView extends RecyclerView {

    /**
     * Stays null until setEmptyView is called, and while it is null no visibility is changed.
     */
    private View emptyView;

    final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            toggleEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            toggleEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            toggleEmptyView();
        }
    };

    public QuatatoRecyclerView(Context context) {
        super(context);
    }

    public QuatatoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuatatoRecyclerView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is read before super.setAdapter replaces it, so the observer can still
        // be unregistered from it and the old adapter no longer toggles this view.
        Adapter oldAdapter = getAdapter();
        super.setAdapter(adapter);

        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        toggleEmptyView();
    }

    void toggleEmptyView() {

        if (emptyView != null) {

            // A null adapter counts as empty: with 0 items the empty view is VISIBLE and the list
            // GONE, and with 3 items the reverse.
            boolean emptyViewVisible =
                getAdapter() == null || getAdapter().getItemCount() == 0;

            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
            setVisibility(emptyViewVisible ? View.GONE : View.VISIBLE);
        }
    }
}
