package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import c7.e_2;

import com.bravara.ev.R;

public final class HintTextBinding extends HintBaseBinding {

    /**
     * Maps two layout ids to slots 1 and 2. The constructor shown here does not read this map.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(R.id.hint_content, 1);
        sIdsToViews.put(R.id.text_information, 2);
    }

    /**
     * The field starts at 0, so j() reports nothing pending until l() sets bit 1.
     */
    public long mDirtyFlags;

    public HintTextBinding(e_2 bindingComponent, View root, AppCompatTextView titleText, CardView cardView) {
        super(bindingComponent, root, titleText, cardView);
    }

    @Override
    public final void f() {
        // There are no variables or observed fields, so this only clears the bit that l() sets.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        q();
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so every change notification is reported as unhandled.
        return false;
    }
}
