/*
 * Keeps a ComposeView's background painted with the surface color of the app-wide theme. A theme
 * emission reaches onFieldChange for slot 0, which sets dirty bit 1, and invalidateAll sets bit 4
 * for a full pass. executeBindings then takes and clears the bits under the lock, re-reads
 * ThemeStore.themeFlow, subscribes to it again and applies the color.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import app.ui5.ColorSkinViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class ComposeBackgroundBinding
    extends ViewDataBinding
{

    /**
     * Pending-work bits, read and written only inside synchronized(this): 1 marks a theme change,
     * 4 a full invalidation.
     */
    public long                mDirtyFlags;

    @NonNull
    public final ComposeView   composeView;

    @Override
    public final boolean setVariable( int variableId, @Nullable Object value )
    {
        if ( 64 == variableId ) {
            ColorSkinViewModel viewModel = (ColorSkinViewModel) value;
            return true;
        }
        return false;
    }

    public ComposeBackgroundBinding( @Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final ComposeView composeView )
    {
        // The 1 tells the base class to track one observed field, slot 0, which executeBindings
        // fills with the theme flow.
        super(bindingComponent, root, 1);
        this.composeView = composeView;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        if ( localFieldId == 0 ) {
            return this.onChangeLocalViewModelTheme( (StateFlow) object, fieldId );
        } else {
            return false;
        }
    }

    private boolean onChangeLocalViewModelTheme( @NonNull final StateFlow themeFlow, final int fieldId )
    {
        // Only field id 0, the flow's value change, marks the binding dirty; returning true makes
        // the base class request a rebind.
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
            // Taking and clearing the flags in one locked step means a theme change that arrives
            // mid-bind sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ColorPalette colors = null;
        int surfaceColor = 0;
        // Mask 5 is bit 1 plus bit 4, e.g. flags 4 after invalidateAll give 4 and a repaint, while
        // flags 0 skip all work.
        long dirtyFlagMask = dirtyFlags & 5L;
        if ( dirtyFlagMask != 0L ) {
            StateFlow themeColors = ThemeStore.themeFlow;
            // Registering again on every pass follows whichever flow ThemeStore.themeFlow holds
            // now, so later emissions keep reaching onFieldChange.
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
            // A missing theme or palette leaves surfaceColor at 0, which ColorDrawable draws as
            // fully transparent.
            this.composeView.setBackground( new ColorDrawable( surfaceColor ) );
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
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }
}
