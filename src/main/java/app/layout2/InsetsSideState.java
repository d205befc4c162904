/*
 * Holds observable insets for one set of window inset types, identified by typeMask. update copies
 * the insets and the visibility for those types from a WindowInsetsCompat into two mutable state
 * holders. The side getters read the current insets from state and ignore density and layout
 * direction. Equality and hash use only typeMask, so instances with the same mask are equal
 * whatever their label or current values.
 */
package app.layout2;

import androidx.core.view.WindowInsetsCompat;
import app.coroutines2.MutableState;
import app.coroutines2.StateFactory;
import graphics.Insets;
import unit.Density;
import unit.LayoutDirection;

public final class InsetsSideState implements InsetsSide {
    public final int typeMask;
    public final String label;
    public final MutableState insetsState$delegate;
    public final MutableState visibleState$delegate;

    public InsetsSideState(int typeMask, String label) {
        this.typeMask = typeMask;
        this.label = label;
        // State starts at Insets.NONE and visible until the first accepted update.
        this.insetsState$delegate = StateFactory.mutableStateOf(Insets.NONE);
        this.visibleState$delegate = StateFactory.mutableStateOf(Boolean.TRUE);
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return getInsets().right;
    }

    @Override
    public final int getBottom(Density density) {
        return getInsets().bottom;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return getInsets().left;
    }

    @Override
    public final int getTop(Density density) {
        return getInsets().top;
    }

    public final Insets getInsets() {
        return (Insets) this.insetsState$delegate.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof InsetsSideState) && ((InsetsSideState) obj).typeMask == this.typeMask;
    }

    public final void setVisible(boolean visible) {
        this.visibleState$delegate.setValue(visible);
    }

    public final void update(WindowInsetsCompat insets, int typeMask) {
        int ownMask = this.typeMask;
        // A zero mask means every type changed; otherwise only react to our own types.
        if (typeMask != 0 && (typeMask & ownMask) == 0) {
            return;
        }
        // Both values are read for ownMask, not the incoming mask, so a combined change still
        // stores only this instance's types.
        Insets newInsets = insets.a.g(ownMask);
        this.insetsState$delegate.setValue(newInsets);
        setVisible(insets.a.q(ownMask));
    }

    @Override
    public final int hashCode() {
        return this.typeMask;
    }

    @Override
    public final String toString() {
        // Formats as label(left, top, right, bottom); the trailing call is given the bottom value
        // and the closing parenthesis.
        return com.google.android.gms.internal.icing.a_2.l(new StringBuilder().append(this.label).append('(').append(getInsets().left)
                .append(", ").append(getInsets().top).append(", ").append(getInsets().right).append(", "), getInsets().bottom, ')');
    }
}
