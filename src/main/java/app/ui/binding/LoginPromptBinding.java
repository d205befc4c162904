package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravara.ev.R;

/**
 * Has no variables or observable fields. w() accepts any id and o() never marks anything.
 */
public final class LoginPromptBinding extends RelativeLayoutBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.warning, 1);
        sViewsWithIds.put(R.id.loginText, 2);
        sViewsWithIds.put(R.id.loginButton, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            // Bit 1 only marks that one pass is pending.
            this.mDirtyFlags = 1L;
        }
        q();
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        return true;
    }

    public LoginPromptBinding(c7.e_2 bindingComponent, View root, RelativeLayout filterLoginprompt) {
        super(bindingComponent, root, filterLoginprompt);
    }
}
