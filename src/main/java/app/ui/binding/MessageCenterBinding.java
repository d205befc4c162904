/*
 * Binds an inbox screen (app bar, progress indicator, swipe refresh, message list and blank view)
 * to an InboxViewModel and two theme state flows. Each observed source has its own slot and dirty
 * bit: slot 0 is the theme flow (0x1), slots 1 to 5 and 8 are the model's observable fields, slot
 * 6 is the partner flow (0x40) and slot 7 is the model itself (0x80). Bit 0x200 is the full
 * refresh. Callbacks and setModel set bits, and executeBindings clears them under the lock,
 * recomputes only the dirty values and writes them under the same masks. Every model-derived mask
 * includes 0x80, so a new model re-reads them all.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.inbox.InboxViewModel;
import app.inbox.MessageListAdapter;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;
import app.telemetry.state.DispatchAdapter;
import app.ui.compose4.UiHelpers;
import views.ViewUtils;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.views.BlankView;
import com.bravara.lib.mobile_ui.views.MobProgress;
import com.bravara.lib.mobile_ui.views.appbar.AppBarView;
import kotlinx.coroutines.flow.StateFlow;
import partner.PrineNo;
import ui.theme.PartnerColors;
import ui.theme.Surface2;

public final class MessageCenterBinding extends ViewDataBinding {

    public static final int VERSION = 0;

    public final AppBarView appBar;
    /**
     * Handler created once with constructor argument 1 and reused on later passes; only its model
     * field is repointed.
     */
    public CloseClickListener closeListener;
    public final ConstraintLayout constraintRoot;
    public long mDirtyFlags;
    public final MobProgress progress;
    public final RecyclerView recyclerView;
    /**
     * Second cached handler, created once with argument 0, for the app bar's second button.
     */
    public CloseClickListener retryListener;
    /**
     * May be null, and then every model-derived value falls back to false or null.
     */
    public InboxViewModel model;
    public final BlankView blankView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The view lookup returns six slots. Index 0 is the root and 1 to 5 are the child views cast
     * below. Flags start at -1, so every bit is set until invalidateAll() replaces them with 0x200.
     */
    public MessageCenterBinding(View view) {
        // The 9 reserves observable slots 0 to 8, which match the cases in onFieldChange.
        super(null, view, 9);
        Object[] objectArr = ViewDataBinding.mapBindings(null, view, 6, null, null);
        this.appBar = (AppBarView) objectArr[1];
        this.recyclerView = (RecyclerView) objectArr[4];
        this.mDirtyFlags = -1L;
        this.appBar.setTag((Object) null);
        this.constraintRoot = (ConstraintLayout) objectArr[0];
        this.constraintRoot.setTag((Object) null);
        this.progress = (MobProgress) objectArr[2];
        this.progress.setTag((Object) null);
        this.swipeRefresh = (SwipeRefreshLayout) objectArr[3];
        this.swipeRefresh.setTag((Object) null);
        this.blankView = (BlankView) objectArr[5];
        this.blankView.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        // This runs after all view fields are assigned, because the 0x200 flag set by invalidateAll() makes
        // the next f() write to every one of them.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x200 marks every binding dirty
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n; for example, slot 5 sets 32 (0x20). Only fieldId 0 counts, and
        // the lock is taken only when a bit is set.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object argVariable) {
        // 64 is the model's variable id; any other id returns false, which reports it as not
        // handled.
        if (64 == variableId) {
            setModel((InboxViewModel) argVariable);
            return true;
        }
        return false;
    }

    public final void setModel(InboxViewModel variable) {
        // Moves slot 7's listener to the new model first, so changes on the old model no longer
        // dirty this binding.
        updateRegistration(7, variable);
        this.model = variable;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        // Bit 0x80 is part of every model-derived mask, so the rebind scheduled next re-reads
        // every field of the new model.
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long cmdFlag;
        synchronized (this) {
            cmdFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read once, outside the lock, and used for the whole pass.
        InboxViewModel inboxViewModelVar = this.model;
        int rippleColor = 0;
        int blankTextColor = 0;
        int backgroundColor = 0;
        // 0x201 means a theme flow change or a full refresh. Example: flags 0x1 run this block and
        // the 0x201 view writes only, and every other block is skipped.
        if ((cmdFlag & 0x201L) != 0L) {
            StateFlow themeFlow = ThemeStore.themeFlow;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
            ThemeColors themeColorsVar = themeFlow != null ? (ThemeColors) themeFlow.getValue() : null;
            SurfaceColors colorsVar = null;
            ButtonColors colorsVarB = null;
            ColorPalette themeVar = null;
            if (themeColorsVar != null) {
                colorsVar = themeColorsVar.getInputColors();
                colorsVarB = themeColorsVar.getButtonColors();
                themeVar = themeColorsVar.getPaletteColors();
            }
            // Ripple color comes from the input colors' muted value, blank text color from the
            // button colors' muted value and background from the palette surface; each is 0 when
            // its level is null.
            rippleColor = colorsVar != null ? colorsVar.getMuted() : 0;
            blankTextColor = colorsVarB != null ? colorsVarB.getMuted() : 0;
            backgroundColor = themeVar != null ? themeVar.getSurface() : 0;
        }
        int progressColor = 0;
        // 0x240 means the partner flow in slot 6 fired or a full refresh is due.
        if ((cmdFlag & 0x240L) != 0L) {
            ThemeProvider themeProvider = ThemeStore.themeProvider;
            StateFlow currentPrineNo = ThemeStore.getCurrentPrineNo();
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, currentPrineNo);
            // The flow itself is used without a null check, so getCurrentPrineNo must return a
            // flow.
            PrineNo prineNoVar = (PrineNo) currentPrineNo.getValue();
            PartnerColors partColorsVar = null;
            if (prineNoVar != null) {
                partColorsVar = prineNoVar.partnerColors;
            }
            Surface2 secondaryVar = null;
            if (partColorsVar != null) {
                secondaryVar = partColorsVar.surface;
            }
            // With no partner theme, partner colors or surface, null is passed to ViewDataBinding.s.
            progressColor = ViewDataBinding.safeUnbox(secondaryVar != null ? secondaryVar.brandSecondarySolid : null);
        }
        boolean swipeEnabled;
        boolean isLoadingCond;
        MessageListAdapter adapter;
        CloseClickListener retryListenerVar;
        boolean isRefreshCond;
        CloseClickListener closeClickListenerVar;
        Drawable toggleDrawable;
        DispatchAdapter refreshListener;
        boolean isEmptyCond;
        boolean hasItemsCond;
        // 0x3BE is the union of every model-related bit (0x2 to 0x20, 0x80, 0x100) and 0x200. When
        // none is set, the else branch supplies defaults that no later write reads.
        if ((cmdFlag & 0x3BEL) != 0L) {
            if ((cmdFlag & 0x282L) != 0L) {
                androidx.databinding.ObservableBoolean isExpandedState = null;
                if (inboxViewModelVar != null) {
                    isExpandedState = inboxViewModelVar.isExpanded;
                }
                // Registering on every pass keeps slot 1 on whichever field the current model
                // holds; passing null drops the registration.
                updateRegistration(1, isExpandedState);
                // Swipe is enabled unless isExpanded is true, so a null model or field gives true
                // here.
                swipeEnabled = !(isExpandedState != null && isExpandedState.get());
            } else {
                swipeEnabled = false;
            }
            if ((cmdFlag & 0x284L) != 0L) {
                androidx.databinding.ObservableBoolean isLoadingState = null;
                if (inboxViewModelVar != null) {
                    isLoadingState = inboxViewModelVar.isLoading;
                }
                updateRegistration(2, isLoadingState);
                isLoadingCond = isLoadingState != null && isLoadingState.get();
            } else {
                isLoadingCond = false;
            }
            if ((cmdFlag & 0x288L) != 0L) {
                androidx.databinding.ObservableField toggleIconState = null;
                if (inboxViewModelVar != null) {
                    toggleIconState = inboxViewModelVar.toggleIcon;
                }
                updateRegistration(3, toggleIconState);
                toggleDrawable = toggleIconState != null ? (Drawable) toggleIconState.get() : null;
            } else {
                toggleDrawable = null;
            }
            // Rebuilt only on a model change or a full refresh, and only with a non-null model;
            // otherwise all four are null when passed to the views.
            if ((cmdFlag & 0x280L) != 0L && inboxViewModelVar != null) {
                adapter = inboxViewModelVar.adapter;
                closeClickListenerVar = closeListener;
                if (closeClickListenerVar == null) {
                    closeClickListenerVar = new CloseClickListener(1);
                    closeListener = closeClickListenerVar;
                }
                // The cached handlers are reused, so only their model field is pointed at the
                // current model.
                closeClickListenerVar.model = inboxViewModelVar;
                retryListenerVar = retryListener;
                if (retryListenerVar == null) {
                    retryListenerVar = new CloseClickListener(0);
                    retryListener = retryListenerVar;
                }
                retryListenerVar.model = inboxViewModelVar;
                // A new refresh adapter wrapping the model is made on each pass that reaches here.
                refreshListener = new DispatchAdapter(inboxViewModelVar, 21);
            } else {
                refreshListener = null;
                retryListenerVar = null;
                closeClickListenerVar = null;
                adapter = null;
            }
            if ((cmdFlag & 0x290L) != 0L) {
                androidx.databinding.ObservableBoolean isEmptyState = null;
                if (inboxViewModelVar != null) {
                    isEmptyState = inboxViewModelVar.isEmpty;
                }
                updateRegistration(4, isEmptyState);
                isEmptyCond = isEmptyState != null && isEmptyState.get();
            } else {
                isEmptyCond = false;
            }
            if ((cmdFlag & 0x2A0L) != 0L) {
                androidx.databinding.ObservableBoolean isRefreshingState = null;
                if (inboxViewModelVar != null) {
                    isRefreshingState = inboxViewModelVar.isRefreshing;
                }
                updateRegistration(5, isRefreshingState);
                isRefreshCond = isRefreshingState != null && isRefreshingState.get();
            } else {
                isRefreshCond = false;
            }
            // hasItems is in slot 8 (bit 0x100), so its mask is 0x380 instead of 0x28x.
            if ((cmdFlag & 0x380L) != 0L) {
                androidx.databinding.ObservableBoolean hasItemsState = null;
                if (inboxViewModelVar != null) {
                    hasItemsState = inboxViewModelVar.hasItems;
                }
                updateRegistration(8, hasItemsState);
                hasItemsCond = hasItemsState != null && hasItemsState.get();
            } else {
                hasItemsCond = false;
            }
        } else {
            isEmptyCond = false;
            isRefreshCond = false;
            closeClickListenerVar = null;
            retryListenerVar = null;
            swipeEnabled = false;
            toggleDrawable = null;
            hasItemsCond = false;
            isLoadingCond = false;
            refreshListener = null;
            adapter = null;
        }
        // Each view write below uses the mask that computed its value, so a view is touched only
        // when its inputs may have changed.
        if ((cmdFlag & 0x280L) != 0L) {
            this.appBar.setOnCloseClick(closeClickListenerVar);
            this.appBar.setOnSecondButtonClick(retryListenerVar);
            this.swipeRefresh.setOnRefreshListener(refreshListener);
            this.recyclerView.setAdapter(adapter);
        }
        if ((cmdFlag & 0x288L) != 0L) {
            this.appBar.setCloseIcon(toggleDrawable);
        }
        if ((cmdFlag & 0x201L) != 0L) {
            this.appBar.setRippleColor(rippleColor);
            this.constraintRoot.setBackground(new ColorDrawable(backgroundColor));
            this.blankView.setTextColor(blankTextColor);
        }
        // The title and second-button icon are fixed resources, so they are applied only on a full
        // refresh.
        if ((cmdFlag & 0x200L) != 0L) {
            this.appBar.setTextTitle(this.appBar.getResources().getString(R.string.message_center_title_bar_title));
            this.appBar.setSecondButtonIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.appBar.getContext(), R.drawable.ic_more_vertical));
        }
        if ((cmdFlag & 0x380L) != 0L) {
            // The second button is shown only when hasItems is true, and hasItems is false with no
            // model.
            this.appBar.setSecondButtonVisibility(hasItemsCond);
        }
        if ((cmdFlag & 0x284L) != 0L) {
            ViewUtils.setVisible(this.progress, isLoadingCond);
        }
        if ((cmdFlag & 0x240L) != 0L) {
            // The icon and the bar take the same partner color, which is 0 when no partner surface
            // is set.
            this.progress.setImageColor(progressColor);
            this.progress.setProgressBarColor(progressColor);
        }
        if ((cmdFlag & 0x2A0L) != 0L) {
            this.swipeRefresh.setRefreshing(isRefreshCond);
        }
        if ((cmdFlag & 0x282L) != 0L) {
            this.swipeRefresh.setEnabled(swipeEnabled);
        }
        if ((cmdFlag & 0x290L) != 0L) {
            // The blank view is visible only when isEmpty is true.
            ViewUtils.setVisible(this.blankView, isEmptyCond);
        }
    }
}
