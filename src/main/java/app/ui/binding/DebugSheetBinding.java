/*
 * Binds a DebugBottomSheetViewModel to a vertical list inside a root linear layout, and tints the
 * root with the palette's onPrimary color from ThemeStore.themeFlow. setVariable raises bit 0x2, a
 * theme emission arrives in onFieldChange as bit 0x1, and invalidateAll sets 0x4, which both masks
 * in executeBindings include. Each pass takes and clears the bits under the lock. It then sets the
 * background and, when the model or a full rebind is pending, the adapter and a new layout
 * manager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravara.lib.mobile_ui.debug.DebugBottomSheetViewModel;
import com.bravara.lib.mobile_ui.views.AnimatedRecyclerView;

import app.torsavik.search.SuggestionsAdapter;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import views.ViewUtils;

import kotlinx.coroutines.flow.StateFlow;

public final class DebugSheetBinding extends androidx.databinding.ViewDataBinding {
    public final LinearLayout mboundView0;
    public final AnimatedRecyclerView mboundView1;
    /**
     * The initializer runs after super() and before the body. invalidateAll() at the end of the constructor
     * then replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;
    public DebugBottomSheetViewModel mViewModel;

    public DebugSheetBinding(final View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 2, null, null));
    }

    // The bound views are looked up before the base constructor runs.
    private DebugSheetBinding(final View view, final Object[] bindings) {
        // Two bound views are mapped, but only one observable slot is reserved, for the theme
        // flow.
        super((Object) null, view, 1);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (AnimatedRecyclerView) bindings[1];
        mboundView1.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DebugBottomSheetViewModel mViewModel = this.mViewModel;
        final long themeDirty = mDirtyFlags & 0x5L;
        SuggestionsAdapter itemList = null;
        int onPrimary;
        if (themeDirty != 0x0L) {
            final StateFlow themeFlow = ThemeStore.themeFlow;
            // Registers the flow as local field 0 so its emissions reach onFieldChange.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
            ThemeColors themeColors;
            if (themeFlow != null) {
                themeColors = (ThemeColors) themeFlow.getValue();
            }
            else {
                themeColors = null;
            }
            ColorPalette paletteColors;
            if (themeColors != null) {
                paletteColors = themeColors.getPaletteColors();
            }
            else {
                paletteColors = null;
            }
            // A missing theme value or palette gives background color 0.
            if (paletteColors != null) {
                onPrimary = paletteColors.getOnPrimary();
            }
            else {
                onPrimary = 0;
            }
        }
        else {
            onPrimary = 0;
        }
        final long viewModelDirty = mDirtyFlags & 0x6L;
        LinearLayoutManager layoutManager;
        // With a null model the list gets a null adapter and a null layout manager even though the
        // model bit is set.
        if (viewModelDirty != 0x0L && mViewModel != null) {
            itemList = mViewModel.itemList;
            mViewModel.resourceProvider.getContext();
            // Orientation 1 is LinearLayoutManager.VERTICAL and false means not reversed; a fresh
            // manager built from the root view's context replaces the old one on every model or
            // full-rebind pass.
            layoutManager = new LinearLayoutManager(getRoot().getContext(), 1, false);
        }
        else {
            layoutManager = null;
        }
        if (themeDirty != 0x0L) {
            ViewUtils.setBackgroundColor(this.mboundView0, onPrimary);
        }
        if (viewModelDirty != 0x0L) {
            this.mboundView1.setAdapter(itemList);
            this.mboundView1.setLayoutManager(layoutManager);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0x0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 exists; any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        final StateFlow flow = (StateFlow) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The model is stored without registration, so changes inside it need another setVariable
        // or invalidateAll to show.
        if (64 == variableId) {
            this.mViewModel = (DebugBottomSheetViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(64);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
