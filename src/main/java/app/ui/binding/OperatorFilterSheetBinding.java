/*
 * Binds a bottom sheet of three tappable labels in a LinearLayout to the shared theme and to an
 * operator filter view model. Theme colors arrive through ThemeStore.themeFlow, observed in slot 0
 * and marked as dirty bit 1, and the first pass (bit 4) also attaches three click callbacks. Each
 * callback carries a source id that _internalCallbackOnClick turns into a section event for the
 * view model, which is read at click time. setVariable stores that view model and sets bit 2,
 * which neither mask in executeBindings includes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterBottomSheetViewModel;

import views.ViewUtils;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.ViewDataBinding;
import app.filter.operator.OperatorSectionDivider;
import app.filter.operator.OperatorSectionFooter;
import app.filter.operator.OperatorSectionHeader;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import app.ui5.ColorSkinViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class OperatorFilterSheetBinding
    extends ViewDataBinding
    implements OnClickListener.Listener
{

    /**
     * Read on every click rather than captured by the listeners, so replacing it redirects later
     * taps without a rebind.
     */
    @Nullable
    public OperatorFilterBottomSheetViewModel viewModel;

    @NonNull
    public final TextView      firstLabel;
    @NonNull
    public final TextView      secondLabel;
    @NonNull
    public final TextView      thirdLabel;

    /**
     * Bit 1 is a theme change, bit 2 a new view model, bit 4 an initial or full bind; touched only
     * under synchronized(this).
     */
    public long mDirtyFlags;

    @NonNull
    public final LinearLayout container;

    /**
     * Three click adapters, each tagged with a source id: mCallback5051 has 1, mCallback5053 has 2
     * and mCallback5052 has 3.
     */
    public final OnClickListener mCallback5053;

    public final OnClickListener mCallback5052;

    public final OnClickListener mCallback5051;

    public OperatorFilterSheetBinding( @NonNull final View root )
    {
        // mapBindings collects four views into an array indexed by slot: 0 container, 1
        // firstLabel, 2 thirdLabel, 3 secondLabel.
        this( root, ViewDataBinding.mapBindings( null, root, 4, null, null ) );
    }

    private OperatorFilterSheetBinding( @NonNull final View root, final Object[] bindings )
    {
        // One observed field, slot 0, for the theme flow, and no binding component.
        super((Object) null, root, 1);
        this.firstLabel = (TextView) bindings[1];
        this.secondLabel = (TextView) bindings[3];
        this.thirdLabel = (TextView) bindings[2];
        // All bits are set, so the binding counts as pending until invalidateAll below narrows the
        // flags to 4.
        this.mDirtyFlags = -1L;
        this.firstLabel.setTag( (Object) null );
        this.secondLabel.setTag( (Object) null );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag( (Object) null );
        this.thirdLabel.setTag( (Object) null );
        // Links the root view back to this binding object.
        this.setRootTag( root );
        this.mCallback5053 = new OnClickListener( this, 2 );
        this.mCallback5052 = new OnClickListener( this, 3 );
        this.mCallback5051 = new OnClickListener( this, 1 );
        // Schedules the first pass, which paints the colors and attaches the click callbacks.
        this.invalidateAll();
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

    private boolean onChangeLocalViewModelTheme( @NonNull StateFlow themeFlow, int fieldId )
    {
        // Field id 0 is the value change; only that sets bit 1, and true makes the base class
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
    public final void _internalCallbackOnClick( int sourceId, View callbackArg_0 )
    {
        ColorSkinViewModel currentViewModel;
        // Worked mapping: a tap on firstLabel sends id 1 and an OperatorSectionHeader, on
        // thirdLabel id 2 and an OperatorSectionDivider, on secondLabel id 3 and an
        // OperatorSectionFooter; with no view model set, the tap does nothing.
        switch ( sourceId ) {
            case 1:
                currentViewModel = this.viewModel;
                if ( currentViewModel != null ) {
                    currentViewModel.dispatchEvent( new OperatorSectionHeader() );
                }
                break;
            case 2:
                currentViewModel = this.viewModel;
                if ( currentViewModel != null ) {
                    currentViewModel.dispatchEvent( new OperatorSectionDivider() );
                }
                break;
            case 3:
                currentViewModel = this.viewModel;
                if ( currentViewModel != null ) {
                    currentViewModel.dispatchEvent( new OperatorSectionFooter() );
                }
        }

    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags = 0L;
        synchronized ( this ) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Mask 5 is bit 1 plus bit 4, so a theme emission or the first pass recolors, while bit 2
        // alone (a new view model) recolors nothing.
        long themeMask = dirtyFlags & 5L;
        int mutedColor = 0;
        int backgroundColor = 0;
        int textColor = 0;
        if ( themeMask != 0L ) {
            StateFlow themeFlow = ThemeStore.themeFlow;
            // Attaches slot 0 again to whatever flow ThemeStore.themeFlow holds now, so future
            // emissions keep flowing into onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration( this, 0, themeFlow );
            ThemeColors theme = themeFlow != null ? (ThemeColors) themeFlow.getValue() : null;
            ColorPalette palette = null;
            ButtonColors buttonColors = null;
            SurfaceColors inputColors = null;
            // The three color groups are read independently; any that is missing leaves its color
            // at 0.
            if ( theme != null ) {
                inputColors = theme.getInputColors();
                palette = theme.getPaletteColors();
                buttonColors = theme.getButtonColors();
            }

            if ( inputColors != null ) {
                mutedColor = inputColors.getMuted();
            }

            if ( palette != null ) {
                backgroundColor = palette.getOnPrimary();
            }

            if ( buttonColors != null ) {
                textColor = buttonColors.getSurface();
            }
        }

        if ( themeMask != 0L ) {
            // Each label takes the button surface color as text and the input muted color as tint,
            // and the container is tinted with the palette's onPrimary color.
            this.firstLabel.setTextColor( textColor );
            ViewUtils.setTintColor( this.firstLabel, mutedColor );
            this.secondLabel.setTextColor( textColor );
            ViewUtils.setTintColor( this.secondLabel, mutedColor );
            ViewUtils.setBackgroundTint( this.container, backgroundColor );
            this.thirdLabel.setTextColor( textColor );
            ViewUtils.setTintColor( this.thirdLabel, mutedColor );
        }

        // Listeners are attached only on the initial or full pass, since the callback objects
        // never change.
        if ( (dirtyFlags & 4L) != 0L ) {
            this.firstLabel.setOnClickListener( this.mCallback5051 );
            this.secondLabel.setOnClickListener( this.mCallback5052 );
            this.thirdLabel.setOnClickListener( this.mCallback5053 );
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

    @Override
    public final boolean setVariable( int variableId, @Nullable Object value )
    {
        // Id 64 is the only variable this binding accepts; notifyPropertyChanged lets observers of
        // this binding see the swap.
        if ( 64 == variableId ) {
            this.viewModel = (OperatorFilterBottomSheetViewModel) value;
            synchronized ( this ) {
                this.mDirtyFlags |= 2L;
            }

            this.notifyPropertyChanged( 64 );
            this.requestRebind();
            return true;
        }

        return false;
    }
}
