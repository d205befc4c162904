/*
 * Paints a FrameLayout's background with the surface color of the shared theme and repaints it
 * when the theme StateFlow emits. Emissions come in through onFieldChange slot 0 as dirty bit 1,
 * and invalidateAll sets bit 2. executeBindings consumes both under the lock, subscribes again to
 * ThemeStore.themeFlow and sets a new ColorDrawable.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;

import kotlinx.coroutines.flow.StateFlow;

public final class FrameBackgroundBinding
    extends ViewDataBinding
{

    public static final int NONE;

    /**
     * Bit 1 is a pending theme change, bit 2 a full invalidation; accessed only while holding this
     * object's monitor.
     */
    public long                mDirtyFlags;

    @NonNull
    public final FrameLayout   backgroundLayout;

    static
    {
        NONE = 0;
    }

    @Override
    public final boolean setVariable( final int variableId, @Nullable final Object value )
    {
        // Every variable id is reported as handled, since the only data this binding reads comes
        // from ThemeStore.
        return true;
    }

    public FrameBackgroundBinding( @Nullable final DataBindingComponent bindingComponent, @NonNull final View root, FrameLayout backgroundLayout )
    {
        // One observed field slot, index 0, which executeBindings ties to the theme flow.
        super(bindingComponent, root, 1);
        this.backgroundLayout = backgroundLayout;
    }

    @Override
    public final boolean onFieldChange( final int localFieldId, final Object object, final int fieldId )
    {
        if ( localFieldId == 0 ) {
            return this.onChangeLocalViewModelTheme( (StateFlow) object, fieldId );
        } else {
            return false;
        }
    }

    private boolean onChangeLocalViewModelTheme( @NonNull final StateFlow themeFlow, final int fieldId )
    {
        // Only a value change on field 0 dirties the binding; a true result makes the base class
        // request a rebind.
        if ( fieldId == 0 ) {
            synchronized ( this ) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags = 0L;
        synchronized ( this ) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and reset together under the lock, so a change that lands during
            // the pass schedules another one.
            this.mDirtyFlags = 0L;
        }

        ColorPalette colors = null;
        int surfaceColor = 0;
        // Mask 3 is bit 1 plus bit 2: a theme emission (flags 1) and invalidateAll (flags 2) both
        // lead to a repaint.
        long dirtyFlagMask = dirtyFlags & 3L;
        if ( dirtyFlagMask != 0L ) {
            StateFlow themeColors = ThemeStore.themeFlow;
            // Registering again on every pass keeps slot 0 attached to the flow currently stored
            // in ThemeStore.themeFlow.
            ViewDataBindingKtx.updateStateFlowRegistration( this, 0, themeColors );
            ThemeColors theme = themeColors != null ? (ThemeColors) themeColors.getValue() : null;
            if ( theme != null ) {
                colors = theme.getPaletteColors();
            }

            if ( colors != null ) {
                surfaceColor = colors.getSurface();
            }
        }

        if ( dirtyFlagMask != 0L ) {
            // With no theme or palette the color stays 0, which gives a transparent background.
            this.backgroundLayout.setBackground( new ColorDrawable( surfaceColor ) );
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
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
