/*
 * Concrete binding for the icon, progress bar and message layout, with nothing to observe.
 * invalidateAll sets one dirty bit and schedules a pass, executeBindings only clears that bit, and
 * hasPendingBindings reports it in between.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravara.ev.R;

public final class ProgressItemBinding2 extends ImageProgressBinding {
    // View id -> index of the bound view
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.image_progress_bar, 1);
        viewIds.put(R.id.progress_bar, 2);
        viewIds.put(R.id.text_info, 3);
    }

    public ProgressItemBinding2(androidx.databinding.DataBindingComponent component, View view,
                                AppCompatImageView iconView,
                                ProgressBar progressBar,
                                TextView messageView) {
        super(component, view, iconView, progressBar, messageView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 makes hasPendingBindings return true until the next executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int whichStateFlow, Object object, int bindingIndex) {
        // No observable fields exist, so every change notification is declined and never triggers
        // a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Accepts any variable id as handled and ignores the value.
        return true;
    }
}
