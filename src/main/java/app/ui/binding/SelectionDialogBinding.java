/*
 * Binds one selection dialog view model and two theme flows to a card holding a title, a list, a
 * progress view, a retry view, two dividers and a close button. setViewModel and onFieldChange set
 * dirty bits and request a rebind. executeBindings takes the bits under the lock and updates only
 * the view groups whose masks they hit. Four visibility fields decide what shows: content covers
 * the title and list, loading the progress view and top divider, retry the retry view, and close
 * the close button and bottom divider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.automation.model.ViewBindingAdapters;
import app.selection.SelectionClickListener;
import app.selection.SelectionDialogViewModel;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;
import app.storage.BuilderUtils;
import views.ViewUtils;
import com.bravara.lib.mobile_ui.views.MobProgress;
import com.bravara.lib.mobile_ui.views.RetryView;
import kotlinx.coroutines.flow.StateFlow;
import partner.PrineNo;
import ui.theme.Icons;
import ui.theme.PartnerColors;
import ui.theme.Surface2;

/**
 * Binds a selection dialog view model to a card with title, station list, progress view, retry
 * view and close button. Dirty bits: 1 retry, 2 loading, 8 close and 32 content visibility (field
 * ids 0, 1, 3, 5), 4 theme flow, 16 partner theme flow, 64 the view model, 128 the full pass set
 * by invalidateAll().
 */
public final class SelectionDialogBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    public final AppCompatButton closeButton;

    public final CardView bottomCard;

    public final View bottomDivider;

    public final View topDivider;

    public final TextView titleText;

    public final MobProgress progressView;

    public final RetryView retryView;

    public final RecyclerView stationList;

    /**
     * Set by setViewModel and read once at the start of each pass. When it is null, the listeners,
     * adapter, layout manager and title are all set to null.
     */
    public SelectionDialogViewModel stationItem;

    // Bit set of the bindings that still have to be executed.
    public long dirtyFlags;

    static {
        NONE = 0;
    }

    /**
     * Seven observed slots match cases 0 to 6 of onFieldChange. mapBindings returns 8 views, with
     * the CardView at index 0.
     */
    public SelectionDialogBinding(View view) {
        super(null, view, 7);
        Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, 8, null, null);
        AppCompatButton appCompatButton = (AppCompatButton) bindings[7];
        TextView textView = (TextView) bindings[1];
        View view2 = (View) bindings[6];
        MobProgress mobProgress = (MobProgress) bindings[3];
        RetryView retryView = (RetryView) bindings[5];
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        this.closeButton = appCompatButton;
        this.titleText = textView;
        this.bottomDivider = view2;
        this.progressView = mobProgress;
        this.retryView = retryView;
        this.stationList = recyclerView;
        // All bits start set; invalidateAll() at the end then replaces the value with 128, which is part of
        // every mask in f().
        this.dirtyFlags = -1L;
        // Clears the lookup tags on each view, then tags the root with this binding.
        appCompatButton.setTag(null);
        textView.setTag(null);
        view2.setTag(null);
        CardView cardView = (CardView) bindings[0];
        this.bottomCard = cardView;
        cardView.setTag(null);
        View view3 = (View) bindings[4];
        this.topDivider = view3;
        view3.setTag(null);
        mobProgress.setTag(null);
        retryView.setTag(null);
        recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Registers the model itself in slot 6, so a whole-object change on it sets bit 64 just as
     * this setter does. Bit 64 is in every model-driven mask, so all fields of the new model are
     * re-read and re-registered on the next pass. notifyPropertyChanged uses 64, the id that
     * setVariable accepts.
     */
    public final void setViewModel(SelectionDialogViewModel selectionDialogViewModel) {
        updateRegistration(6, selectionDialogViewModel);
        this.stationItem = selectionDialogViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        int muted;
        int textColor;
        int cardColor;
        int dividerColor;
        int brandColor;
        int accentColor;
        RecyclerView.Adapter adapter;
        RecyclerView.LayoutManager layoutManager;
        String title;
        SelectionClickListener closeListener;
        SelectionClickListener retryListener;
        int retryVisibility;
        int loadingVisibility;
        int closeVisibility;
        int contentVisibility;
        long flags;
        // Snapshot and reset happen under one lock, so bits set during the pass survive for the
        // next one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectionDialogViewModel viewModel = this.stationItem;
        // 132 is the theme bit 4 plus the full-pass bit 128. The same value gates applying the
        // colors, so the zeros in the else branch are never applied.
        long themeChanged = flags & 132;
        if (themeChanged != 0) {
            StateFlow themeFlow = ThemeStore.themeFlow;
            // Keeps slot 2 subscribed to the current theme flow, so later emissions reach
            // onFieldChange case 2.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeFlow);
            ThemeColors value = themeFlow != null ? (ThemeColors) themeFlow.getValue() : null;
            SurfaceColors inputColors = value != null ? value.getInputColors() : null;
            ButtonColors buttonColors = value != null ? value.getButtonColors() : null;
            ColorPalette paletteColors = value != null ? value.getPaletteColors() : null;
            app.session2.DividerColors tabColors = value != null ? value.getTabColors() : null;
            muted = inputColors != null ? inputColors.getMuted() : 0;
            textColor = buttonColors != null ? buttonColors.getSurface() : 0;
            cardColor = paletteColors != null ? paletteColors.getOnPrimary() : 0;
            dividerColor = tabColors != null ? tabColors.d() : 0;
        } else {
            dividerColor = 0;
            muted = 0;
            textColor = 0;
            cardColor = 0;
        }
        // 144 is the partner bit 16 plus 128. safeUnbox turns a missing brand color into 0.
        long partnerChanged = flags & 144;
        if (partnerChanged != 0) {
            ThemeProvider themeProvider = ThemeStore.themeProvider;
            StateFlow currentPrineNo = ThemeStore.getCurrentPrineNo();
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, currentPrineNo);
            PrineNo value2 = (PrineNo) currentPrineNo.getValue();
            PartnerColors partnerColors = value2 != null ? value2.partnerColors : null;
            Icons icons = partnerColors != null ? partnerColors.icons : null;
            Surface2 surface = partnerColors != null ? partnerColors.surface : null;
            Integer num = icons != null ? icons.brandPrimary : null;
            Integer num2 = surface != null ? surface.brandSecondarySolid : null;
            brandColor = androidx.databinding.ViewDataBinding.safeUnbox(num);
            accentColor = androidx.databinding.ViewDataBinding.safeUnbox(num2);
        } else {
            accentColor = 0;
            brandColor = 0;
        }
        // 0xeb joins 128, the model bit 64 and the field bits 1, 2, 8 and 32. Each inner mask is
        // 0xc0 plus one field bit; for example, a retry change sets 1 and hits only 0xc1.
        if ((flags & 0xebL) != 0) {
            if ((flags & 0xc1L) != 0) {
                androidx.databinding.ObservableInt retryState = viewModel != null ? viewModel.retryVisibility : null;
                updateRegistration(0, retryState);
                // A missing model or field gives 0, which setVisibility treats as VISIBLE.
                retryVisibility = retryState != null ? retryState.get() : 0;
            } else {
                retryVisibility = 0;
            }
            // Listeners, adapter, layout manager and title are rebuilt only when the model bit or
            // the full-pass bit is set. A new LinearLayoutManager is created each time, so a model
            // swap also replaces the list's layout manager.
            if ((flags & 0xc0L) != 0 && viewModel != null) {
                // The second argument tells the two listeners apart: 1 goes to the close button
                // and 0 to the retry view.
                closeListener = new SelectionClickListener(viewModel, 1);
                adapter = viewModel.adapter;
                retryListener = new SelectionClickListener(viewModel, 0);
                layoutManager = new LinearLayoutManager(getRoot().getContext());
                title = viewModel.title;
            } else {
                retryListener = null;
                layoutManager = null;
                closeListener = null;
                title = null;
                adapter = null;
            }
            if ((flags & 0xc2L) != 0) {
                androidx.databinding.ObservableInt loadingState = viewModel != null ? viewModel.loadingVisibility : null;
                updateRegistration(1, loadingState);
                loadingVisibility = loadingState != null ? loadingState.get() : 0;
            } else {
                loadingVisibility = 0;
            }
            if ((flags & 0xc8L) != 0) {
                androidx.databinding.ObservableInt closeState = viewModel != null ? viewModel.closeVisibility : null;
                updateRegistration(3, closeState);
                closeVisibility = closeState != null ? closeState.get() : 0;
            } else {
                closeVisibility = 0;
            }
            if ((flags & 0xe0L) != 0) {
                androidx.databinding.ObservableInt contentState = viewModel != null ? viewModel.contentVisibility : null;
                updateRegistration(5, contentState);
                contentVisibility = contentState != null ? contentState.get() : 0;
            } else {
                contentVisibility = 0;
            }
        } else {
            contentVisibility = 0;
            loadingVisibility = 0;
            title = null;
            retryVisibility = 0;
            retryListener = null;
            adapter = null;
            closeVisibility = 0;
            closeListener = null;
            layoutManager = null;
        }
        // Applying nulls here detaches the listeners and adapter when the model is cleared.
        if ((flags & 0xc0L) != 0) {
            this.closeButton.setOnClickListener(closeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            this.retryView.setClickListener(retryListener);
            this.stationList.setAdapter(adapter);
            this.stationList.setLayoutManager(layoutManager);
        }
        // The close text uses the brand primary color, while the progress view and retry button
        // use the secondary solid color.
        if (partnerChanged != 0) {
            this.closeButton.setTextColor(brandColor);
            MobProgress mobProgress = this.progressView;
            mobProgress.setImageColor(accentColor);
            mobProgress.setProgressBarColor(accentColor);
            this.retryView.setButtonColors(accentColor);
        }
        if ((flags & 0xc8L) != 0) {
            this.closeButton.setVisibility(closeVisibility);
            this.bottomDivider.setVisibility(closeVisibility);
        }
        if (themeChanged != 0) {
            ViewBindingAdapters.setRipple(this.closeButton, muted);
            this.titleText.setTextColor(textColor);
            BuilderUtils.setBackgroundColor(dividerColor, this.bottomDivider);
            this.bottomCard.setCardBackgroundColor(cardColor);
            RetryView retryView = this.retryView;
            retryView.setDividerColor(dividerColor);
            retryView.setRippleColor(muted);
        }
        // The close label key depends on no variable, so it is applied only on the full pass.
        if ((flags & 0x80L) != 0) {
            ViewUtils.setTextKey(this.closeButton, "selection_dialog.button.close");
        }
        if ((flags & 0xe0L) != 0) {
            this.titleText.setVisibility(contentVisibility);
            this.stationList.setVisibility(contentVisibility);
        }
        // The top divider follows the loading state, while the bottom divider follows the close
        // state.
        if ((flags & 0xc2L) != 0) {
            this.topDivider.setVisibility(loadingVisibility);
            this.progressView.setVisibility(loadingVisibility);
        }
        if ((flags & 0xc1L) != 0) {
            this.retryView.setVisibility(retryVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean retryChanged;
        boolean loadingChanged;
        boolean themeChanged;
        boolean fieldChanged;
        // Slot n maps to bit 1 shifted left by n; slot 6 is the view model itself and slot 4 the
        // partner flow. Only property id 0 marks the slot. A change to a single named property
        // returns false and leaves the flags unchanged.
        switch (i) {
            case 0:
                androidx.databinding.ObservableInt retryVisibility = (androidx.databinding.ObservableInt) obj;
                retryChanged = i2 == 0;
                if (retryChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                }
                return retryChanged;
            case 1:
                androidx.databinding.ObservableInt loadingVisibility = (androidx.databinding.ObservableInt) obj;
                loadingChanged = i2 == 0;
                if (loadingChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                }
                return loadingChanged;
            case 2:
                StateFlow themeFlow = (StateFlow) obj;
                themeChanged = i2 == 0;
                if (themeChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                }
                return themeChanged;
            case 3:
                androidx.databinding.ObservableInt closeVisibility = (androidx.databinding.ObservableInt) obj;
                fieldChanged = i2 == 0;
                if (fieldChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                }
                return fieldChanged;
            case 4:
                StateFlow prineNoFlow = (StateFlow) obj;
                fieldChanged = i2 == 0;
                if (fieldChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                }
                return fieldChanged;
            case 5:
                androidx.databinding.ObservableInt contentVisibility = (androidx.databinding.ObservableInt) obj;
                fieldChanged = i2 == 0;
                if (fieldChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                }
                return fieldChanged;
            case 6:
                SelectionDialogViewModel selectionDialogViewModel = (SelectionDialogViewModel) obj;
                fieldChanged = i2 == 0;
                if (fieldChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                }
                return fieldChanged;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only id 64 is accepted, and the object is cast to the view model type before the setter
        // runs.
        if (64 != i) {
            return false;
        }
        setViewModel((SelectionDialogViewModel) obj);
        return true;
    }
}
