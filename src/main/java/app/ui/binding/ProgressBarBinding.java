/*
 * Concrete binding for a progress spinner layout with nothing to bind: it accepts every variable,
 * ignores field changes and only clears its dirty flag when executed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravara.ev.R;

import androidx.databinding.DataBindingComponent;

public final class ProgressBarBinding
    extends ProgressItemBinding
{

    /**
     * Maps view id R.id.progress to index 1, set up once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    @Override
    public final boolean setVariable( final int variableId, @Nullable final Object value )
    {
        return true;
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put( R.id.progress, 1 );
    }

    public ProgressBarBinding( @Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final View spinnerView )
    {
        super( bindingComponent, root, spinnerView );
    }

    @Override
    public final boolean onFieldChange( final int localFieldId, final Object object, final int fieldId )
    {
        return false;
    }

    @Override
    public final void executeBindings()
    {
        synchronized ( this ) {
            // No view depends on data, so a pass just resets the flag that invalidateAll set.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized ( this ) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized ( this ) {
            // Bit 1 keeps hasPendingBindings true until the requested pass clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
