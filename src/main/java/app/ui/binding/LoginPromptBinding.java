/*
 * Binding for a login prompt layout that binds no data: it tracks one dirty bit, and each
 * rebinding pass only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravara.ev.R;

public final class LoginPromptBinding extends RelativeLayoutBinding {
    /**
     * Maps four view ids to binding indexes 1 through 4, filled once in the static block.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.warning, 1);
        sViewsWithIds.put(R.id.loginText, 2);
        sViewsWithIds.put(R.id.loginButton, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings reports true from here until
            // executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and drops the value, since there is no variable to store it
        // in.
        return true;
    }

    public LoginPromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RelativeLayout filterLoginprompt) {
        super(bindingComponent, root, filterLoginprompt);
    }
}
