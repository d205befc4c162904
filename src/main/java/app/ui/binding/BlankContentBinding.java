/*
 * Binds a station-list layout to a StationsViewModel and to the shared theme. The model's
 * listVisibility drives the scroll view and its emptyVisibility drives the recycler view. The
 * theme's palette and button colors paint the backgrounds and the blank view's text. Each observed
 * source has a local field id and a dirty bit. A change callback or setState sets the bit and
 * requestRebind schedules executeBindings, which snapshots and clears the bits and then refreshes
 * only the views whose mask matches them.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravara.lib.mobile_ui.views.BlankView;

import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import app.storage.BuilderUtils;
import app.charging.stations.StationsViewModel;
import kotlinx.coroutines.flow.StateFlow;

public final class BlankContentBinding extends androidx.databinding.ViewDataBinding {
    public static final int VIEWS_WITH_IDS = 0;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final View contentView;
    public StationsViewModel state;
    /**
     * Dirty bits: 0x1 listVisibility (field 0), 0x2 theme flow (field 1), 0x4 state (field 2), 0x8
     * emptyVisibility (field 3), 0x10 full rebind. Every write shown here happens under
     * synchronized(this).
     */
    public long dirtyFlags;
    public final NestedScrollView scrollView;
    public final BlankView blankView;

    public BlankContentBinding(View view) {
        // mapBindings collects the layout's five views into an array by binding index: 0 root, 1
        // scroll view, 2 blank view, 3 recycler view, 4 content view.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private BlankContentBinding(View view, Object[] bindings) {
        // The 4 is the number of local observed fields, ids 0 to 3, which onFieldChange
        // dispatches.
        super((Object) null, view, 4);
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.contentView = (View) bindings[4];
        // Overwritten by the single 0x10 bit when invalidateAll() runs at the end of the constructor.
        this.dirtyFlags = -1L;
        // Clears the binding markers that mapBindings used to find each view.
        this.recyclerView.setTag(null);
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[1];
        this.scrollView = nestedScrollView;
        nestedScrollView.setTag(null);
        BlankView blankView = (BlankView) bindings[2];
        this.blankView = blankView;
        blankView.setTag(null);
        this.rootLayout.setTag(null);
        this.contentView.setTag(null);
        // Stores this binding as the root view's tag so it can be looked up from the view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * ObservableInt.set reports its change with field id 0. Any other id returns false, so no
     * rebind is scheduled.
     */
    private boolean onFieldStateListVisibility(androidx.databinding.ObservableInt field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldEmptyVisibility(androidx.databinding.ObservableInt field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldThemeRepositoryFlowTheme(StateFlow field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldState(StationsViewModel stationsViewModel, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldStateListVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onFieldThemeRepositoryFlowTheme((StateFlow) object, fieldId);
            case 2:
                return onFieldState((StationsViewModel) object, fieldId);
            case 3:
                return onFieldEmptyVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Registers the new model at slot 2, dropping the old one's listener, before storing it. It
     * then marks 0x4 so the next pass re-reads both visibilities. The theme block does not rerun
     * because its mask 0x12 excludes 0x4.
     */
    public void setState(StationsViewModel State) {
        updateRegistration(2, State);
        this.state = State;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 0x4L;
        }
        // Reports the change under variable id 64, the same id setVariable accepts.
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives while the views
        // update sets fresh bits and triggers another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StationsViewModel state = this.state;
        // These defaults apply when a source is missing. For the visibilities 0 equals
        // View.VISIBLE, and for the colors 0 is fully transparent.
        int stateListVisibility = 0;
        int emptyVisibility = 0;
        int convertcolorResource0 = 0;
        int colorsThemeRepositoryFlowThemePaletteColorsSurface = 0;
        // Mask 0x12 means a theme change or a full rebind. Re-registering ThemeStore.themeFlow on
        // each pass keeps the listener on whatever flow the static field holds. A null flow,
        // theme, palette or button set leaves its color at 0.
        if ((dirtyFlags & 0x12L) != 0) {
            StateFlow themeRepositoryFlowTheme0 = ThemeStore.themeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, themeRepositoryFlowTheme0);
            ThemeColors ThemeRepositoryFlowTheme0 = null;
            if (themeRepositoryFlowTheme0 != null) {
                ThemeRepositoryFlowTheme0 = (ThemeColors) themeRepositoryFlowTheme0.getValue();
            }
            ColorPalette colorsThemeRepositoryFlowThemePaletteColors = null;
            ButtonColors colorsThemeRepositoryFlowTheme0ButtonColors = null;
            if (ThemeRepositoryFlowTheme0 != null) {
                colorsThemeRepositoryFlowThemePaletteColors = ThemeRepositoryFlowTheme0.getPaletteColors();
                colorsThemeRepositoryFlowTheme0ButtonColors = ThemeRepositoryFlowTheme0.getButtonColors();
            }
            if (colorsThemeRepositoryFlowThemePaletteColors != null) {
                colorsThemeRepositoryFlowThemePaletteColorsSurface = colorsThemeRepositoryFlowThemePaletteColors.getSurface();
            }
            if (colorsThemeRepositoryFlowTheme0ButtonColors != null) {
                convertcolorResource0 = colorsThemeRepositoryFlowTheme0ButtonColors.getMuted();
            }
        }
        // Mask 0x1d covers every bit except the theme bit, so a pure theme change skips this
        // view-model work.
        if ((dirtyFlags & 0x1dL) != 0) {
            // Mask 0x15 is listVisibility, state or full. For example, setState sets 0x4, which
            // matches both 0x15 and 0x1c, so both fields of the new model are read and
            // re-registered. A null state unregisters slot 0 and leaves the value at 0 (VISIBLE).
            if ((dirtyFlags & 0x15L) != 0) {
                androidx.databinding.ObservableInt listVisibility = null;
                if (state != null) {
                    listVisibility = state.listVisibility;
                }
                updateRegistration(0, listVisibility);
                if (listVisibility != null) {
                    stateListVisibility = listVisibility.get();
                }
            }
            // Mask 0x1c is state, emptyVisibility or full. An emptyVisibility change alone (0x8)
            // refreshes only this value and the recycler view.
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableInt stateEmptyVisibility = null;
                if (state != null) {
                    stateEmptyVisibility = state.emptyVisibility;
                }
                updateRegistration(3, stateEmptyVisibility);
                if (stateEmptyVisibility != null) {
                    emptyVisibility = stateEmptyVisibility.get();
                }
            }
        }
        // Each view is updated under the same mask that computed its value. The recycler view
        // takes emptyVisibility and the scroll view takes listVisibility.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.recyclerView.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.scrollView.setVisibility(stateListVisibility);
        }
        // The palette surface color fills the root layout, as a new ColorDrawable, and the content
        // view, through BuilderUtils. The muted button color becomes the blank view's text color.
        if ((dirtyFlags & 0x12L) != 0) {
            this.blankView.setTextColor(convertcolorResource0);
            this.rootLayout.setBackground(new ColorDrawable(colorsThemeRepositoryFlowThemePaletteColorsSurface));
            BuilderUtils.setBackgroundColor(colorsThemeRepositoryFlowThemePaletteColorsSurface, this.contentView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (64 == variableId) {
            setState((StationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
