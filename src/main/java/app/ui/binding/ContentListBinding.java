/*
 * Binds a favorites list layout to a FavoritesViewModel and to the shared theme. listVisibility
 * drives the scroll view, emptyVisibility the recycler view and emptyMessage the blank view's
 * text, while theme colors paint the backgrounds and the blank text. The view model also reports
 * its own property changes. A field can therefore be refreshed either by its ObservableInt or
 * ObservableField firing or by the model's property callback. Every source sets a dirty bit, and
 * executeBindings refreshes only the views whose mask matches.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.charging.stations.FavoritesViewModel;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import app.storage.BuilderUtils;

import com.bravara.lib.mobile_ui.views.BlankView;

import kotlinx.coroutines.flow.StateFlow;

public final class ContentListBinding extends androidx.databinding.ViewDataBinding {
    public static final int VIEWS_WITH_IDS = 0;
    public final View contentView;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public FavoritesViewModel state;
    /**
     * Dirty bits: 0x1 listVisibility, 0x2 emptyVisibility, 0x4 emptyMessage, 0x8 theme flow, 0x10
     * state, 0x20 full rebind. The bit number matches the local field id.
     */
    public long dirtyFlags;
    public final NestedScrollView scrollView;
    public final BlankView blankView;

    public ContentListBinding(View view) {
        // Five views are mapped by index: 0 root, 1 scroll view, 2 blank view, 3 recycler view, 4
        // content view.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private ContentListBinding(View view, Object[] bindings) {
        // Five local observed fields, ids 0 to 4, matching the cases in onFieldChange.
        super((Object) null, view, 5);
        this.contentView = (View) bindings[4];
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // All bits are set here, but invalidateAll() at the end of the constructor overwrites this with the
        // single 0x20 bit.
        this.dirtyFlags = -1L;
        // Clears the binding markers from each mapped view. setRootTag then stores this binding on
        // the root.
        this.contentView.setTag(null);
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[1];
        this.scrollView = nestedScrollView;
        nestedScrollView.setTag(null);
        BlankView blankView = (BlankView) bindings[2];
        this.blankView = blankView;
        blankView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only field id 0, the ObservableInt's own change, marks 0x2. Any other id returns false and
     * schedules nothing.
     */
    private boolean onFieldStateEmptyVisibility(androidx.databinding.ObservableInt field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Theme emissions arrive with field id 0 and mark 0x8, which only the 0x28 theme block tests.
     */
    private boolean onFieldThemeRepositoryFlowTheme(StateFlow field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4 so the next pass re-reads emptyMessage and updates the blank view's message.
     */
    private boolean onFieldStateEmptyMessage(androidx.databinding.ObservableField field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x1, which reruns the listVisibility read and the scroll view update.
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

    // Field id 0 means the whole view model changed; the others are its observable properties.
    private boolean onFieldState(FavoritesViewModel favoritesViewModel, int _internal) {
        // Id 0 marks 0x10, which all three state-derived masks (0x31, 0x32, 0x34) include. Ids 3
        // and 18 mark the list and empty-visibility bits. Any unlisted id returns false.
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x10L;
            }
            return true;
        } else if (_internal == 3) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x1L;
            }
            return true;
        } else if (_internal == 32) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x4L;
            }
            return true;
        } else if (_internal == 18) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x2L;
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
                return onFieldStateEmptyVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onFieldStateEmptyMessage((androidx.databinding.ObservableField) object, fieldId);
            case 3:
                return onFieldThemeRepositoryFlowTheme((StateFlow) object, fieldId);
            case 4:
                return onFieldState((FavoritesViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Registers the model at slot 4 before storing it, so its property callbacks reach
     * onFieldState. Marking 0x10 re-reads all three of its fields on the next pass but leaves the
     * theme alone.
     */
    public void setState(FavoritesViewModel State) {
        updateRegistration(4, State);
        this.state = State;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 0x10L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock lets a change during this pass set new bits for
        // a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FavoritesViewModel state = this.state;
        // The colors default to 0 (transparent), the visibilities to 0 (VISIBLE) and the message
        // to null, which are the values used when a source is missing.
        int themeRepositoryFlowThemePaletteColorsSurface = 0;
        int colorsThemeRepositoryFlowThemeButtonColorsMuted = 0;
        int stateListVisibility = 0;
        int stateEmptyVisibility = 0;
        String stateEmptyMessage = null;
        // Mask 0x28 is a theme change or full rebind. Re-registering keeps slot 3 on the current
        // ThemeStore.themeFlow. A null flow, theme, palette or button set leaves its color at 0.
        if ((dirtyFlags & 0x28L) != 0) {
            StateFlow themeRepositoryFlowTheme = ThemeStore.themeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, themeRepositoryFlowTheme);
            ThemeColors ThemeRepositoryFlowTheme = null;
            if (themeRepositoryFlowTheme != null) {
                ThemeRepositoryFlowTheme = (ThemeColors) themeRepositoryFlowTheme.getValue();
            }
            ColorPalette ThemeRepositoryFlowThemePaletteColors = null;
            ButtonColors ThemeRepositoryFlowThemeButtonColors = null;
            if (ThemeRepositoryFlowTheme != null) {
                ThemeRepositoryFlowThemePaletteColors = ThemeRepositoryFlowTheme.getPaletteColors();
                ThemeRepositoryFlowThemeButtonColors = ThemeRepositoryFlowTheme.getButtonColors();
            }
            if (ThemeRepositoryFlowThemePaletteColors != null) {
                themeRepositoryFlowThemePaletteColorsSurface = ThemeRepositoryFlowThemePaletteColors.getSurface();
            }
            if (ThemeRepositoryFlowThemeButtonColors != null) {
                colorsThemeRepositoryFlowThemeButtonColorsMuted = ThemeRepositoryFlowThemeButtonColors.getMuted();
            }
        }
        // Mask 0x31 is listVisibility, state or full. With a null state, slot 0 is unregistered
        // and the scroll view gets 0.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.ObservableInt listVisibility = null;
            if (state != null) {
                listVisibility = state.listVisibility;
            }
            updateRegistration(0, listVisibility);
            if (listVisibility != null) {
                stateListVisibility = listVisibility.get();
            }
        }
        // Mask 0x32 is emptyVisibility, state or full. It re-registers slot 1 on the current
        // model's field.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.ObservableInt emptyVisibility = null;
            if (state != null) {
                emptyVisibility = state.emptyVisibility;
            }
            updateRegistration(1, emptyVisibility);
            if (emptyVisibility != null) {
                stateEmptyVisibility = emptyVisibility.get();
            }
        }
        // Mask 0x34 is emptyMessage, state or full. The ObservableField is raw, so its value is
        // cast to String, and any other type throws ClassCastException.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.ObservableField emptyMessage = null;
            if (state != null) {
                emptyMessage = state.emptyMessage;
            }
            updateRegistration(2, emptyMessage);
            if (emptyMessage != null) {
                stateEmptyMessage = (String) emptyMessage.get();
            }
        }
        // The palette surface paints the content view and the root layout, and the muted button
        // color becomes the blank view's text color.
        if ((dirtyFlags & 0x28L) != 0) {
            BuilderUtils.setBackgroundColor(themeRepositoryFlowThemePaletteColorsSurface, this.contentView);
            this.blankView.setTextColor(colorsThemeRepositoryFlowThemeButtonColorsMuted);
            this.rootLayout.setBackground(new ColorDrawable(themeRepositoryFlowThemePaletteColorsSurface));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.scrollView.setVisibility(stateListVisibility);
        }
        // A null state or emptyMessage passes null to setBlankMessage.
        if ((dirtyFlags & 0x34L) != 0) {
            this.blankView.setBlankMessage(stateEmptyMessage);
        }
        // The recycler view takes emptyVisibility, not listVisibility.
        if ((dirtyFlags & 0x32L) != 0) {
            this.recyclerView.setVisibility(stateEmptyVisibility);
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
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (64 == variableId) {
            setState((FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
