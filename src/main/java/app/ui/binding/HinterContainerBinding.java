/*
 * Colors the content area and the hint text of a hinter layout from the shared theme StateFlow.
 * The views contentLayout and hinterView come from the HinterBinding base, and this subclass adds
 * the dirty-flag logic. A theme emission on slot 0 sets bit 1 and invalidateAll sets bit 2.
 * executeBindings turns either into a surface-colored background for contentLayout and the
 * on-brand button color for the hinter text.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.views.HinterView;

import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;

import kotlinx.coroutines.flow.StateFlow;

public final class HinterContainerBinding
    extends HinterBinding
{

    /**
     * Maps view id R.id.contentContainer to index 2; filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 is a pending theme change, bit 2 a full invalidation; read and reset only under
     * synchronized(this).
     */
    public long mDirtyFlags;

    @Override
    public final boolean setVariable( int variableId, @Nullable Object value )
    {
        // All variable ids are accepted, as the colors come from ThemeStore rather than from
        // variables.
        return true;
    }

    static
    {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put( R.id.contentContainer, 2 );
    }

    public HinterContainerBinding( @NonNull final View root, final FrameLayout frameLayout,
                                   final RelativeLayout contentLayout,
                                   @Nullable final DataBindingComponent bindingComponent,
                                   final HinterView hinterView )
    {
        // Arguments are forwarded in the base constructor's own order, which differs from this
        // one: root comes first and the component fourth.
        super( root, frameLayout, contentLayout, bindingComponent, hinterView );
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

    private boolean onChangeLocalViewModelTheme( @NonNull StateFlow localViewModelTheme, int fieldId )
    {
        boolean result = false;
        // Field id 0 is the flow's value; only that sets bit 1 and reports the change, so a rebind
        // follows.
        if ( fieldId == 0 ) {
            synchronized ( this ) {
                this.mDirtyFlags |= 1L;
            }

            result = true;
        }

        return result;
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags = 0L;
        synchronized ( this ) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing in one locked step keeps concurrent changes from being dropped.
            this.mDirtyFlags = 0L;
        }

        ColorPalette colors = null;
        int surfaceColor = 0;
        int textColor = 0;
        ButtonColors buttonColors = null;
        // Mask 3 catches either bit, e.g. flags 2 after invalidateAll yield 2 and trigger a full
        // repaint.
        long dirtyFlagMask = dirtyFlags & 3L;
        if ( dirtyFlagMask != 0L ) {
            StateFlow themeColors = ThemeStore.themeFlow;
            // Subscribes slot 0 again to the flow now held by ThemeStore.themeFlow, so later
            // emissions still arrive.
            ViewDataBindingKtx.updateStateFlowRegistration( this, 0, themeColors );
            ThemeColors optionTheme = themeColors != null ? (ThemeColors) themeColors.getValue() : null;
            if ( optionTheme != null ) {
                colors = optionTheme.getPaletteColors();
                buttonColors = optionTheme.getButtonColors();
            }

            // Palette and button colors are resolved separately, so a theme lacking one still
            // applies the other, and a missing one falls back to 0.
            surfaceColor = colors != null ? colors.getSurface() : 0;
            textColor = buttonColors != null ? buttonColors.getOnBrand() : 0;
        }

        if ( dirtyFlagMask != 0L ) {
            // Both views are updated together on every qualifying pass; color 0 makes the
            // background and the text fully transparent.
            this.contentLayout.setBackground( new ColorDrawable( surfaceColor ) );
            this.hinterView.setTextColor( textColor );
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
