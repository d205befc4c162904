/*
 * Binds a profile-check screen to a ProfileCheckViewModel, ThemeStore.themeFlow and the partner
 * flow from ThemeStore.prineNoFlow(). The model's errorVisibility and loadingVisibility show or
 * hide the retry view and the progress view. Theme colors tint the image, ripple, progress text
 * and root background, and partner colors tint the retry buttons and progress view. Each source
 * has a local field and a dirty bit, and executeBindings recomputes only the values whose masks
 * match. Tapping the image view runs the model's onRetryProfileCheck through clickCallback.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravara.lib.mobile_ui.views.MobProgress;
import com.bravara.lib.mobile_ui.views.RetryView;

import app.accessmanagement.ProfileCheckViewModel;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ComponentColors;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import views.ViewUtils;
import partner.PrineNo;
import ui.theme.Surface2;
import ui.theme.PartnerColors;

import kotlinx.coroutines.flow.StateFlow;

public final class RetryProgressBinding extends androidx.databinding.ViewDataBinding implements OnClickListener.Listener {
    public static final int VIEWS_WITH_IDS = 0;
    public final AppCompatImageView imageView;
    public final RetryView retryView;
    public final RelativeLayout rootLayout;
    /**
     * Holds the current model, which executeBindings reads on each pass and
     * _internalCallbackOnClick reads at the moment of a tap.
     */
    protected ProfileCheckViewModel mState;
    /**
     * Bits: 0x1 errorVisibility, 0x2 loadingVisibility, 0x4 theme flow, 0x8 prineNo flow, 0x10
     * state, 0x20 full rebind.
     */
    public long dirtyFlags;
    /**
     * Delivers clicks with source id 1 to _internalCallbackOnClick on this binding.
     */
    public final OnClickListener clickCallback;
    public final MobProgress progressView;

    public RetryProgressBinding(View view) {
        // Four views are mapped by index: 0 root, 1 image view, 2 progress view, 3 retry view.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private RetryProgressBinding(View view, Object[] bindings) {
        // Five local observed fields, ids 0 to 4, matching onFieldChange.
        super(null, view, 5);
        this.retryView = (RetryView) bindings[3];
        this.imageView = (AppCompatImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Overwritten by the single 0x20 bit when invalidateAll() runs at the end of the constructor.
        this.dirtyFlags = -1L;
        // Clears the binding markers left on each mapped view.
        this.retryView.setTag(null);
        this.imageView.setTag(null);
        MobProgress mobProgress = (MobProgress) bindings[2];
        this.progressView = mobProgress;
        mobProgress.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Must be assigned before invalidateAll(), because the 0x20 pass of f() attaches this listener to the
        // image view.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Field id 0 marks 0x1, which reruns the error-visibility read and the retry view's
     * visibility.
     */
    private boolean onFieldStateErrorVisibility(androidx.databinding.ObservableInt field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 marks 0x2, which reruns the loading-visibility read and the progress view's
     * visibility.
     */
    private boolean onFieldStateLoadingVisibility(androidx.databinding.ObservableInt field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x8, which only the 0x28 partner-color block tests.
     */
    private boolean onFieldPrineNoFlow(StateFlow field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4, which only the 0x24 theme block tests.
     */
    private boolean onFieldThemeRepositoryFlowTheme(StateFlow field, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object change (id 0) is handled. Other property ids of the model return false
     * and schedule nothing.
     */
    private boolean onFieldState(ProfileCheckViewModel profileCheckViewModel, int _internal) {
        if (_internal == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the model's ObservableInts, 2 the theme flow, 3 the prineNo flow and 4
        // the model.
        switch (localFieldId) {
            case 0:
                return onFieldStateErrorVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onFieldStateLoadingVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onFieldThemeRepositoryFlowTheme((StateFlow) object, fieldId);
            case 3:
                return onFieldPrineNoFlow((StateFlow) object, fieldId);
            case 4:
                return onFieldState((ProfileCheckViewModel) object, fieldId);
        }
        return false;
    }

    public ProfileCheckViewModel getState() {
        return mState;
    }

    /**
     * Inflates the profile-check layout with no parent and attachToParent false. The returned
     * binding's root is not attached anywhere.
     */
    public static RetryProgressBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.bravara.ev.R.layout.fragment_am_checkprofile, null, false);
    }

    public void setState(ProfileCheckViewModel State) {
        // Registers the model at slot 4 and marks 0x10 so both visibilities are read from it on
        // the next pass. The click listener needs no rebinding, because the handler reads mState
        // only at tap time.
        updateRegistration(4, State);
        this.mState = State;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 0x10L;
        }
        // Uses id 64, the same id setVariable accepts.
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
        ProfileCheckViewModel state = this.mState;
        // All colors start at 0 (transparent) and both visibilities at 0 (View.VISIBLE), the
        // values used when a source is missing.
        int colorsSurfaceSurfaceContainerLow = 0;
        int colorsBrandSecondarySolid = 0;
        int convertcolorResource1 = 0;
        int convertcolorResource0 = 0;
        int convertcolorBrandSecondarySolid = 0;
        int stateErrorVisibility = 0;
        int stateLoadingVisibility = 0;
        // Mask 0x24 is a theme change or full rebind. The component accent goes into
        // colorsBrandSecondarySolid, the surface container into convertcolorBrandSecondarySolid,
        // the muted button color into colorsSurfaceSurfaceContainerLow and the palette surface
        // into convertcolorResource0. Each stays 0 if its part is null.
        if ((dirtyFlags & 0x24L) != 0) {
            StateFlow ThemeRepositoryFlowTheme1 = ThemeStore.themeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, ThemeRepositoryFlowTheme1);
            ThemeColors ThemeRepositoryFlowTheme1Theme = null;
            if (ThemeRepositoryFlowTheme1 != null) {
                ThemeRepositoryFlowTheme1Theme = (ThemeColors) ThemeRepositoryFlowTheme1.getValue();
            }
            ComponentColors colorsComponentColors = null;
            SurfaceColors colorsSurfaceColors = null;
            ButtonColors colorsButtonColors = null;
            ColorPalette colorsPaletteColors = null;
            if (ThemeRepositoryFlowTheme1Theme != null) {
                colorsComponentColors = ThemeRepositoryFlowTheme1Theme.getComponentColors();
                colorsSurfaceColors = ThemeRepositoryFlowTheme1Theme.getSurfaceColors();
                colorsButtonColors = ThemeRepositoryFlowTheme1Theme.getButtonColors();
                colorsPaletteColors = ThemeRepositoryFlowTheme1Theme.getPaletteColors();
            }
            if (colorsComponentColors != null) {
                colorsBrandSecondarySolid = colorsComponentColors.getAccent();
            }
            if (colorsSurfaceColors != null) {
                convertcolorBrandSecondarySolid = colorsSurfaceColors.getContainer();
            }
            if (colorsButtonColors != null) {
                colorsSurfaceSurfaceContainerLow = colorsButtonColors.getMuted();
            }
            if (colorsPaletteColors != null) {
                convertcolorResource0 = colorsPaletteColors.getSurface();
            }
        }
        // Mask 0x28 is a partner change or full rebind. It reads brandSecondarySolid from
        // prineNo.partnerColors.surface, and a null anywhere gives safeUnbox(null) = 0.
        if ((dirtyFlags & 0x28L) != 0) {
            ThemeStore companion = ThemeStore.INSTANCE;
            StateFlow prineNoFlow = ThemeStore.prineNoFlow();
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, prineNoFlow);
            PrineNo prineNo = (PrineNo) prineNoFlow.getValue();
            PartnerColors partnerColors = null;
            if (prineNo != null) {
                partnerColors = prineNo.partnerColors;
            }
            Surface2 brandSecondary = null;
            if (partnerColors != null) {
                brandSecondary = partnerColors.surface;
            }
            convertcolorResource1 = androidx.databinding.ViewDataBinding.safeUnbox(brandSecondary != null ? brandSecondary.brandSecondarySolid : null);
        }
        // Mask 0x31 is errorVisibility, state or full. A null state unregisters slot 0 and leaves
        // 0, so the retry view is shown.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.ObservableInt errorVisibility = null;
            if (state != null) {
                errorVisibility = state.errorVisibility;
            }
            updateRegistration(0, errorVisibility);
            if (errorVisibility != null) {
                stateErrorVisibility = errorVisibility.get();
            }
        }
        // Mask 0x32 is loadingVisibility, state or full. For example, with a null state both this
        // value and the error value stay 0, so the retry and progress views are both VISIBLE.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.ObservableInt loadingVisibility = null;
            if (state != null) {
                loadingVisibility = state.loadingVisibility;
            }
            updateRegistration(1, loadingVisibility);
            if (loadingVisibility != null) {
                stateLoadingVisibility = loadingVisibility.get();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.retryView.setVisibility(stateErrorVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // One partner color drives the retry view's buttons and the progress view's image and
            // bar.
            this.retryView.setButtonColors(convertcolorResource1);
            this.progressView.setImageColor(convertcolorResource1);
            this.progressView.setProgressBarColor(convertcolorResource1);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The accent serves as both the ripple color and the image tint. The surface container
            // color is the image's background tint, and the palette surface fills the root.
            this.retryView.setRippleColor(colorsBrandSecondarySolid);
            ViewUtils.setBackgroundTint(this.imageView, convertcolorBrandSecondarySolid);
            ViewUtils.setImageTint(this.imageView, colorsBrandSecondarySolid);
            this.progressView.setTextColor(colorsSurfaceSurfaceContainerLow);
            this.rootLayout.setBackground(new ColorDrawable(convertcolorResource0));
        }
        // Checks only the full-rebind bit, so the listener is attached on invalidateAll() passes and not on
        // state or theme changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.imageView.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.progressView.setVisibility(stateLoadingVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is ignored, since clickCallback is the only listener. A null model or a null
        // onRetryProfileCheck makes the tap do nothing.
        ProfileCheckViewModel stateOnRetryProfileCheck = this.mState;
        if (stateOnRetryProfileCheck != null) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onRetryProfileCheck = stateOnRetryProfileCheck.onRetryProfileCheck;
            if (onRetryProfileCheck != null) {
                onRetryProfileCheck.invoke();
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, for example the 0x20 from construction before the
            // first pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x20. Every mask includes it, and the 0x20-only check
            // attaches the click listener.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 64, the id setState passes to notifyPropertyChanged(64), is accepted; others return false.
        boolean variableSet = true;
        if (64 == variableId) {
            setState((ProfileCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
