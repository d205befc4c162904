/*
 * Concrete hint binding that has no variables and observes nothing; its views arrive through the
 * constructor and the base class. invalidateAll sets bit 1 and requests a rebind, and
 * executeBindings only resets the bits to 0. setVariable accepts any id, and onFieldChange never
 * asks for a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;

import com.bravara.ev.R;

public final class HintTextBinding extends HintBaseBinding {

    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // Binding-index map for two views that have ids but no binding tags, the hint content and
        // the information text, at indexes 1 and 2.
        sIdsToViews.put(R.id.hint_content, 1);
        sIdsToViews.put(R.id.text_information, 2);
    }

    /**
     * The field starts at 0, so j() reports nothing pending until invalidateAll() sets bit 1.
     */
    public long mDirtyFlags;

    public HintTextBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleText, CardView cardView) {
        super(bindingComponent, root, titleText, cardView);
    }

    @Override
    public final void executeBindings() {
        // There are no variables or observed fields, so this only clears the bit that invalidateAll() sets.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
