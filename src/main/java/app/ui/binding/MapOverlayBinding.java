/*
 * Keeps only the pending-rebind state for a layout whose two cards, three image views and divider
 * view are handed to the superclass. No variables or observed fields are bound here. invalidateAll
 * sets a single dirty bit and requests a rebind, and executeBindings clears that bit without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravara.ev.R;
import com.google.android.material.card.MaterialCardView;

public final class MapOverlayBinding extends CardPairBinding {
    /**
     * Pairs eight layout view ids with the indices 1 to 8, filled once in the static block.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.cardTopElements, 1);
        VIEWS_WITH_IDS.put(R.id.topElement, 2);
        VIEWS_WITH_IDS.put(R.id.mapLegendButton, 3);
        VIEWS_WITH_IDS.put(R.id.topElementDivider, 4);
        VIEWS_WITH_IDS.put(R.id.userLocationButton, 5);
        VIEWS_WITH_IDS.put(R.id.cardBottomElements, 6);
        VIEWS_WITH_IDS.put(R.id.favorites_list_element, 7);
        VIEWS_WITH_IDS.put(R.id.favoritesListButton, 8);
    }

    /**
     * Nothing is bound, so a pass only resets the flags. hasPendingBindings then reports false
     * until the next invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Accepts any variable id and stores nothing, so callers always see success.
     */
    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    public MapOverlayBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, MaterialCardView materialCardView, MaterialCardView materialCardView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, View view2, AppCompatImageView appCompatImageView3) {
        super(dataBindingComponent, view, materialCardView, materialCardView2, appCompatImageView, appCompatImageView2, view2, appCompatImageView3);
    }
}
