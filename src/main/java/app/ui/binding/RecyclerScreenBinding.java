/*
 * Binds a feedback list screen (swipe-to-refresh list, empty view, progress view, retry view) to a
 * FeedbackListViewModel and to two theme StateFlows. State changes only set bits in mDirtyFlags:
 * setModel sets 128, invalidateAll sets 256, and onFieldChange sets bits 1 to 64 when a registered
 * observable or flow reports a change. executeBindings then snapshots and clears those bits and
 * uses masks to re-read and re-apply only the views whose inputs changed, re-registering observers
 * as it reads them. A retry click goes through retryClickListener to _internalCallbackOnClick,
 * which asks the model to load feedback subjects.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import app.feedback2.FeedbackListViewModel;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;
import app.telemetry.state.DispatchAdapter;
import ui.theme.PartnerColors;
import ui.theme.Surface2;
import com.bravara.lib.mobile_ui.views.BlankView;
import com.bravara.lib.mobile_ui.views.MobProgress;
import com.bravara.lib.mobile_ui.views.RetryView;
import kotlinx.coroutines.flow.StateFlow;
import partner.PrineNo;

public final class RecyclerScreenBinding extends androidx.databinding.ViewDataBinding implements OnClickListener.Listener {
    public static final int emptyBindingIndex;

    public final RelativeLayout rootLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final BlankView blankView;
    public final MobProgress progress;
    public final RetryView retryView;
    /**
     * Routes retry clicks to _internalCallbackOnClick with callback id 1; it is attached to
     * retryView only on a pass with bit 256 set.
     */
    public final OnClickListener retryClickListener;
    /**
     * Current model; null until setModel runs, and every read in executeBindings and in the click
     * handler checks for null.
     */
    public FeedbackListViewModel mModel;
    /**
     * The constructor calls invalidateAll(), which replaces this value, so the first pass sees only bit 256.
     */
    public long mDirtyFlags = -1L;

    static {
        emptyBindingIndex = 0;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 256 is the full-refresh flag and every mask in executeBindings includes it, so
            // the next pass re-reads the theme, the brand color and every model value and sets the
            // click listener.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    public RecyclerScreenBinding(View root) {
        // Looks up six views (indexes 0 to 5) in the inflated layout and hands them to the private
        // constructor.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, null));
    }

    // The views are looked up before the base constructor runs.
    private RecyclerScreenBinding(View root, Object[] bindings) {
        // Eight observable slots, numbered 0 to 7 to match the local field ids handled by
        // onFieldChange.
        super((Object) null, root, 8);
        RetryView retryView = (RetryView) bindings[4];
        this.retryView = retryView;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Each view's tag is cleared after lookup; the binding holds the view references from here
        // on.
        relativeLayout.setTag(null);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setTag(null);
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        this.recyclerView = recyclerView;
        recyclerView.setTag(null);
        BlankView blankView = (BlankView) bindings[3];
        this.blankView = blankView;
        blankView.setTag(null);
        MobProgress mobProgress = (MobProgress) bindings[5];
        this.progress = mobProgress;
        mobProgress.setTag(null);
        this.retryView.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        this.retryClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, since the constructor leaves bit 256
            // set.
            return this.mDirtyFlags != 0;
        }
    }

    // Marks the dirty bit of the observable that changed.
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // The slot index i picks the bit (slot n sets 1 shifted left by n, for 0 to 7). i2 is the
        // changed property id, and only 0, which an observable reports when its whole value
        // changes, marks anything.
        switch (i) {
            case 0:
                {
                    androidx.databinding.ObservableInt errorVisibility = (androidx.databinding.ObservableInt) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 1L;
                            return true;
                        }
                    }
                    // A change with a nonzero property id ends here and returns false, so no
                    // rebind is requested for it.
                    break;
                }
            case 1:
                {
                    androidx.databinding.ObservableInt loadingVisibility = (androidx.databinding.ObservableInt) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 2L;
                            return true;
                        }
                    }
                    break;
                }
            case 2:
                {
                    StateFlow themeColorsFlow = (StateFlow) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                    break;
                }
            case 3:
                {
                    androidx.databinding.ObservableInt emptyViewVisibility = (androidx.databinding.ObservableInt) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 8L;
                            return true;
                        }
                    }
                    break;
                }
            case 4:
                {
                    androidx.databinding.ObservableInt listVisibility = (androidx.databinding.ObservableInt) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 16L;
                            return true;
                        }
                    }
                    break;
                }
            case 5:
                {
                    StateFlow prineNoFlow = (StateFlow) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 32L;
                            return true;
                        }
                    }
                    break;
                }
            case 6:
                {
                    androidx.databinding.ObservableBoolean loadingState = (androidx.databinding.ObservableBoolean) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 64L;
                            return true;
                        }
                    }
                    break;
                }
            case 7:
                {
                    // Slot 7 is the model object itself, registered in setModel; a whole-object
                    // change sets bit 128, which makes the next pass re-read every model value.
                    FeedbackListViewModel feedbackListViewModel = (FeedbackListViewModel) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 128L;
                            return true;
                        }
                    }
                    break;
                }
            default:
                break;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one model even if setModel runs meanwhile.
        FeedbackListViewModel feedbackListViewModel = this.mModel;
        // 260 is 256 plus 4: theme colors are read on a full refresh or when the theme flow emits.
        long themeFlags = 260L & dirtyFlags;
        int rippleColor;
        int textColor;
        int backgroundColor;
        if (themeFlags != 0) {
            StateFlow themeColorsFlow = ThemeStore.themeColors;
            // Registers the flow in slot 2 so later emissions reach onFieldChange and set bit 4.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeColorsFlow);
            ThemeColors themeColors;
            if (themeColorsFlow != null) {
                themeColors = (ThemeColors) themeColorsFlow.getValue();
            } else {
                themeColors = null;
            }
            ButtonColors buttonColors;
            ColorPalette colorPalette;
            SurfaceColors surfaceColors;
            if (themeColors != null) {
                buttonColors = themeColors.getButtonColors();
                colorPalette = themeColors.getColorPalette();
                surfaceColors = themeColors.getSurfaceColors();
            } else {
                surfaceColors = null;
                buttonColors = null;
                colorPalette = null;
            }
            // Any missing link (null flow, null value or null color group) leaves that color at 0.
            rippleColor = buttonColors != null ? buttonColors.getRipple() : 0;
            textColor = colorPalette != null ? colorPalette.getText() : 0;
            backgroundColor = surfaceColors != null ? surfaceColors.getBackground() : 0;
        } else {
            backgroundColor = 0;
            rippleColor = 0;
            textColor = 0;
        }
        // 288 is 256 plus 32: the brand color follows a full refresh or a new value of the current
        // PrineNo flow.
        long brandFlags = 288L & dirtyFlags;
        int brandColor;
        if (brandFlags != 0) {
            ThemeProvider themeProvider = ThemeStore.themeProvider;
            StateFlow prineNoFlow = ThemeStore.getCurrentPrineNo();
            // Slot 5 watches the flow returned here; a different flow on a later pass replaces the
            // earlier registration.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, prineNoFlow);
            PrineNo prineNo = (PrineNo) prineNoFlow.getValue();
            PartnerColors partnerColors;
            if (prineNo != null) {
                partnerColors = prineNo.partnerColors;
            } else {
                partnerColors = null;
            }
            Surface2 surface;
            if (partnerColors != null) {
                surface = partnerColors.surface;
            } else {
                surface = null;
            }
            // A null PrineNo, partner colors, surface or brandSecondarySolid gives 0 through
            // safeUnbox.
            brandColor = androidx.databinding.ViewDataBinding.safeUnbox(surface != null ? surface.brandSecondarySolid : null);
        } else {
            brandColor = 0;
        }
        String str;
        RecyclerView.Adapter adapterHolder;
        LinearLayoutManager linearLayoutManager;
        kotlin.jvm.functions.Function0<kotlin.Unit> dispatchAdapter;
        int retryVisibility;
        int blankVisibility;
        int progressVisibility;
        int listVisibility;
        boolean refreshing;
        // 475 is 256, 128, 64, 16, 8, 2 and 1, which covers every model-derived bit. The theme
        // bits 4 and 32 are left out, so a theme-only change skips all model reads.
        if ((dirtyFlags & 475) != 0) {
            // Only a full refresh or a new model (384) re-reads the error message, adapter, layout
            // manager and retry callback; otherwise they stay null here and are not applied below.
            if ((dirtyFlags & 384) != 0 && feedbackListViewModel != null) {
                str = feedbackListViewModel.errorMessage;
                adapterHolder = feedbackListViewModel.adapter;
                linearLayoutManager = feedbackListViewModel.layoutManager;
                dispatchAdapter = feedbackListViewModel.onRetryClick;
            } else {
                adapterHolder = null;
                linearLayoutManager = null;
                dispatchAdapter = null;
                str = null;
            }
            // Example: errorVisibility changes and onFieldChange sets bit 1. The pass then finds
            // both 475 & 1 and 385 & 1 nonzero, and only retryView's visibility is updated.
            if ((dirtyFlags & 385) != 0) {
                androidx.databinding.ObservableInt errorVisibility;
                if (feedbackListViewModel != null) {
                    errorVisibility = feedbackListViewModel.errorVisibility;
                } else {
                    errorVisibility = null;
                }
                // Re-registering on every matching pass moves the slot to the current model's
                // field; with no model, the null argument drops the old listener.
                updateRegistration(0, errorVisibility);
                if (errorVisibility != null) {
                    retryVisibility = errorVisibility.get();
                } else {
                    retryVisibility = 0;
                }
            } else {
                retryVisibility = 0;
            }
            if ((dirtyFlags & 386) != 0) {
                androidx.databinding.ObservableInt loadingVisibility;
                if (feedbackListViewModel != null) {
                    loadingVisibility = feedbackListViewModel.loadingVisibility;
                } else {
                    loadingVisibility = null;
                }
                // The value read from loadingVisibility drives the progress view.
                updateRegistration(1, loadingVisibility);
                if (loadingVisibility != null) {
                    blankVisibility = loadingVisibility.get();
                } else {
                    blankVisibility = 0;
                }
            } else {
                blankVisibility = 0;
            }
            if ((dirtyFlags & 392) != 0) {
                androidx.databinding.ObservableInt emptyViewVisibility;
                if (feedbackListViewModel != null) {
                    emptyViewVisibility = feedbackListViewModel.emptyViewVisibility;
                } else {
                    emptyViewVisibility = null;
                }
                // The value read from emptyViewVisibility drives blankView.
                updateRegistration(3, emptyViewVisibility);
                if (emptyViewVisibility != null) {
                    progressVisibility = emptyViewVisibility.get();
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            if ((dirtyFlags & 400) != 0) {
                androidx.databinding.ObservableInt listVisibilityField;
                if (feedbackListViewModel != null) {
                    listVisibilityField = feedbackListViewModel.listVisibility;
                } else {
                    listVisibilityField = null;
                }
                updateRegistration(4, listVisibilityField);
                if (listVisibilityField != null) {
                    listVisibility = listVisibilityField.get();
                } else {
                    listVisibility = 0;
                }
            } else {
                listVisibility = 0;
            }
            if ((dirtyFlags & 448) != 0) {
                androidx.databinding.ObservableBoolean loadingState;
                if (feedbackListViewModel != null) {
                    loadingState = feedbackListViewModel.loadingState;
                } else {
                    loadingState = null;
                }
                updateRegistration(6, loadingState);
                if (loadingState != null) {
                    refreshing = loadingState.get();
                } else {
                    // With no model, the refresh indicator is turned off.
                    refreshing = false;
                }
            } else {
                refreshing = false;
            }
        } else {
            // Reached on theme-only passes; none of these defaults is applied, because each apply
            // step below tests its own mask.
            blankVisibility = 0;
            listVisibility = 0;
            progressVisibility = 0;
            adapterHolder = null;
            linearLayoutManager = null;
            refreshing = false;
            dispatchAdapter = null;
            str = null;
            retryVisibility = 0;
        }
        if (themeFlags != 0) {
            // A new ColorDrawable is created on each theme pass; a background color of 0 is fully
            // transparent.
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            this.blankView.setTextColor(textColor);
            this.retryView.setRippleColor(rippleColor);
        }
        if ((384 & dirtyFlags) != 0) {
            // The method reference adapts the model's Function0 to the refresh listener; a null
            // callback removes the listener.
            this.swipeRefreshLayout.setOnRefreshListener(dispatchAdapter == null ? null : dispatchAdapter::invoke);
            this.recyclerView.setAdapter(adapterHolder);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.retryView.setMessage(str);
        }
        if ((dirtyFlags & 448) != 0) {
            this.swipeRefreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 400) != 0) {
            this.recyclerView.setVisibility(listVisibility);
        }
        if ((386 & dirtyFlags) != 0) {
            this.progress.setVisibility(blankVisibility);
        }
        if (brandFlags != 0) {
            // One brand color tints the progress image, its bar and the retry buttons.
            this.progress.setImageColor(brandColor);
            this.progress.setProgressBarColor(brandColor);
            this.retryView.setButtonColors(brandColor);
        }
        if ((392 & dirtyFlags) != 0) {
            this.blankView.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 385) != 0) {
            this.retryView.setVisibility(retryVisibility);
        }
        if ((256 & dirtyFlags) != 0) {
            // Attached only on a full refresh, since the listener object never changes and
            // dispatches to whatever model is current at click time.
            this.retryView.setClickListener(this.retryClickListener);
        }
    }

    public final void setModel(FeedbackListViewModel feedbackListViewModel) {
        // Registered first, so slot 7 follows the new model and drops the old one before the pass
        // runs.
        updateRegistration(7, feedbackListViewModel);
        this.mModel = feedbackListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        // 64 is the variable id that setVariable accepts for this model.
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        FeedbackListViewModel feedbackListViewModel = this.mModel;
        if (feedbackListViewModel != null) {
            feedbackListViewModel.loadFeedbackSubjects();
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 64 is bound here, and any other id is refused with false. A non-null
        // value of another type fails the cast.
        if (64 != i) {
            return false;
        }
        setModel((FeedbackListViewModel) obj);
        return true;
    }
}
