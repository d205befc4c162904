/*
 * Concrete binding for a card item that pushes an icon drawable, an optional tint and a label onto
 * an inherited image view and text view. setVariable stores each value in its inherited field,
 * raises one dirty bit and calls requestRebind. That leads to executeBindings, which takes and
 * clears the bits under the object lock and updates only the views whose bits are set.
 * invalidateAll sets a separate bit that every mask in executeBindings includes, so a full rebind
 * refreshes all three views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bravara.ev.R;

public final class CardItemBinding extends AdvantageItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 icon, 0x2 tint, 0x4 label, 0x8 full rebind; always read and written under the
     * object lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.content, 3);
    }

    public CardItemBinding(final androidx.databinding.DataBindingComponent component, final View view, final CardView cardView, final AppCompatImageView appCompatImageView,
            final AppCompatTextView appCompatTextView) {
        super(component, view, cardView, appCompatImageView, appCompatTextView);
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Drawable drawable = this.icon;
        final Integer tint = this.tint;
        final String label = this.label;
        // Each mask pairs one variable bit with the full-rebind bit: after invalidateAll (0x8) all
        // three masks are non-zero, while setting only the label (0x4) leaves 0x9 and 0xA at zero
        // and touches just the text.
        final long iconDirty = mDirtyFlags & 0x9L;
        final long tintDirty = mDirtyFlags & 0xAL;
        int textColor;
        if (tintDirty != 0x0L) {
            // safeUnbox turns a null Integer into 0, so a missing tint paints the text with color
            // value 0.
            textColor = androidx.databinding.ViewDataBinding.safeUnbox(tint);
        }
        else {
            textColor = 0;
        }
        final long labelDirty = mDirtyFlags & 0xCL;
        if (iconDirty != 0x0L) {
            this.image.setImageDrawable(drawable);
        }
        if (labelDirty != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, label);
        }
        if (tintDirty != 0x0L) {
            this.text.setTextColor(textColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0x0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwriting instead of OR-ing is enough here because 0x8 alone satisfies every mask.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Ids 24, 56 and 54 map to icon, tint and label; the casts throw ClassCastException on a
        // value of the wrong type, and any other id returns false so the caller knows this binding
        // does not hold it.
        if (24 == variableId) {
            this.icon = (Drawable) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(24);
            this.requestRebind();
            return true;
        }
        if (56 == variableId) {
            this.tint = (Integer) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(56);
            this.requestRebind();
            return true;
        }
        if (54 == variableId) {
            this.label = (String) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            this.notifyPropertyChanged(54);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
