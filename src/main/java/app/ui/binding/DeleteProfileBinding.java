/*
 * Binds the delete-profile screen. The app bar, the content view and the root layout take theme
 * colors from ThemeStore.colors, texts from four observable fields on the view model, click
 * handlers that hold the view model, and constant automation ids and an image. Each observed
 * source has its own bit in dirtyFlags, set through onFieldChange, and setVariable sets the view
 * model bit. executeBindings turns a snapshot of those bits into only the view updates they
 * require, registering observers again as it reads them. The constructor ends with invalidateAll,
 * so the first pass runs on the full-rebind bit 0x40 and touches every view.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.features.userprofile.deletion.DeleteProfileViewModel;
import com.bravara.lib.mobile_ui.views.DefaultContentView;
import com.bravara.lib.mobile_ui.views.appbar.AppBarView;

import kotlinx.coroutines.flow.StateFlow;

import androidx.appcompat.content.res.AppCompatResources;
import app.session2.ButtonColors;
import app.session2.SurfaceColors;
import theme.TextColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;

public final class DeleteProfileBinding extends androidx.databinding.ViewDataBinding {
    // variables
    public DeleteProfileViewModel viewModel;
    /**
     * Both handlers are created on the first pass that has a view model and are reused after that.
     * Later passes only point their viewModel field at the current view model.
     */
    public DeleteProfileAction secondaryButtonHandler;
    public DeleteProfileAction primaryButtonHandler;

    // views
    public final AppBarView appBar;

    // Bit 0: theme colors, bits 1-4: view model texts, bit 5: view model, bit 6: full rebind.
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;
    public final DefaultContentView content;

    /**
     * Collects the three views under view into an array indexed 0 root layout, 1 app bar, 2
     * content.
     */
    public DeleteProfileBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private DeleteProfileBinding(View view, Object[] bindings) {
        // 5 is the number of local observed-field ids, 0 to 4, that onFieldChange handles.
        super((Object) null, view, 5);
        appBar = (AppBarView) bindings[1];
        // -1 sets every bit, so j() reports pending work from construction onward. invalidateAll() below
        // narrows this to 0x40.
        dirtyFlags = -1L;
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        appBar.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        content = (DefaultContentView) bindings[2];
        content.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * These local ids match the updateRegistration calls in executeBindings: 0 is the theme flow,
     * and 1 to 4 are the view model's secondary button, body, title and primary button text
     * fields. Unknown ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((StateFlow) object, fieldId);
            case 1:
                return onChangeViewModelSecondaryButtonText((androidx.databinding.ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelBodyText((androidx.databinding.ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelTitleText((androidx.databinding.ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelPrimaryButtonText((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below reacts only to field id 0, the observable's whole-value change, and sets
     * its own bit. Any other field id is ignored and returns false.
     */
    private boolean onChangeThemeColors(StateFlow themeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSecondaryButtonText(androidx.databinding.ObservableField secondaryButtonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBodyText(androidx.databinding.ObservableField bodyText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitleText(androidx.databinding.ObservableField titleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPrimaryButtonText(androidx.databinding.ObservableField primaryButtonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 64, the view model, is accepted. The view model itself is never registered
     * as an observable, so replacing it is noticed only through this call, which sets bit 0x20 and
     * schedules a rebind. Other ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 64:
                this.viewModel = (DeleteProfileViewModel) variable;
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                notifyPropertyChanged(64);
                requestRebind();
                return true;
        }
        return false;
    }

    /**
     * The flags are read and cleared under the lock, so a change that lands while this pass runs
     * sets a new bit and leads to another pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeleteProfileViewModel viewModel = this.viewModel;
        // 0x41 is theme bit 0 plus full-rebind bit 6, so colors are recomputed when the flow emits
        // or after invalidateAll.
        long themeChanged = 0x41L & dirtyFlags;
        int backgroundColor = 0;
        int rippleColor;
        int textColor;
        int bodyTextColor;
        if (themeChanged != 0L) {
            StateFlow colorsFlow = ThemeStore.colors;
            // Registering again on each theme pass keeps local field 0 bound to ThemeStore.colors,
            // so future emissions call onChangeThemeColors.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, colorsFlow);
            ThemeColors themeColors;
            if (colorsFlow != null) {
                themeColors = (ThemeColors) colorsFlow.getValue();
            } else {
                themeColors = null;
            }
            ButtonColors buttonColors;
            TextColors textColors;
            SurfaceColors surfaceColors;
            if (themeColors != null) {
                buttonColors = themeColors.buttons();
                textColors = themeColors.text();
                surfaceColors = themeColors.surface();
            } else {
                surfaceColors = null;
                buttonColors = null;
                textColors = null;
            }
            // A missing color group falls back to 0, and those zeros are still applied to the
            // views below.
            if (buttonColors != null) {
                rippleColor = buttonColors.ripple();
            } else {
                rippleColor = 0;
            }
            if (textColors != null) {
                textColor = textColors.primary();
                bodyTextColor = textColors.secondary();
            } else {
                bodyTextColor = 0;
                textColor = 0;
            }
            if (surfaceColors != null) {
                backgroundColor = surfaceColors.background();
            }
        } else {
            rippleColor = 0;
            bodyTextColor = 0;
            textColor = 0;
        }
        DeleteProfileAction primaryButtonHandler;
        String titleText;
        String primaryButtonText;
        String bodyText;
        DeleteProfileAction secondaryButtonHandler;
        String secondaryButtonText;
        // 0x7e is every bit except theme bit 0, so a theme-only change skips all view model reads.
        // Example: a title change gives dirtyFlags 0x8. 0x8 & 0x7e is nonzero, only the 0x68
        // branch reads a value, and below only setTitleText runs, so the other null locals are
        // never written to views.
        if ((dirtyFlags & 0x7eL) != 0L) {
            // Handlers are refreshed only when the view model was replaced or on full rebind. With
            // a null view model both locals stay null, and the 0x60 block below then sets all
            // three click listeners to null.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                secondaryButtonHandler = this.secondaryButtonHandler;
                if (secondaryButtonHandler == null) {
                    secondaryButtonHandler = new DeleteProfileAction(1);
                    this.secondaryButtonHandler = secondaryButtonHandler;
                }
                // Pointing the reused handler at the current view model sends clicks to the latest
                // one without attaching new listeners.
                secondaryButtonHandler.viewModel = viewModel;
                primaryButtonHandler = this.primaryButtonHandler;
                if (primaryButtonHandler == null) {
                    primaryButtonHandler = new DeleteProfileAction(0);
                    this.primaryButtonHandler = primaryButtonHandler;
                }
                primaryButtonHandler.viewModel = viewModel;
            } else {
                primaryButtonHandler = null;
                secondaryButtonHandler = null;
            }
            // Each text mask is its own bit plus 0x60. A text is therefore read again when its
            // field changes, when the view model is replaced, or on full rebind.
            if ((dirtyFlags & 0x62L) != 0L) {
                androidx.databinding.ObservableField secondaryButtonTextField;
                if (viewModel != null) {
                    secondaryButtonTextField = viewModel.secondaryButtonText;
                } else {
                    secondaryButtonTextField = null;
                }
                // updateRegistration moves the observer at local id 1 to the current field, or
                // drops it when the field is null, so a field of a replaced view model no longer
                // causes rebinds.
                updateRegistration(1, secondaryButtonTextField);
                if (secondaryButtonTextField != null) {
                    secondaryButtonText = (String) secondaryButtonTextField.get();
                } else {
                    secondaryButtonText = null;
                }
            } else {
                secondaryButtonText = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                androidx.databinding.ObservableField bodyTextField;
                if (viewModel != null) {
                    bodyTextField = viewModel.bodyText;
                } else {
                    bodyTextField = null;
                }
                updateRegistration(2, bodyTextField);
                if (bodyTextField != null) {
                    bodyText = (String) bodyTextField.get();
                } else {
                    bodyText = null;
                }
            } else {
                bodyText = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                androidx.databinding.ObservableField titleTextField;
                if (viewModel != null) {
                    titleTextField = viewModel.titleText;
                } else {
                    titleTextField = null;
                }
                updateRegistration(3, titleTextField);
                if (titleTextField != null) {
                    titleText = (String) titleTextField.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                androidx.databinding.ObservableField primaryButtonTextField;
                if (viewModel != null) {
                    primaryButtonTextField = viewModel.primaryButtonText;
                } else {
                    primaryButtonTextField = null;
                }
                updateRegistration(4, primaryButtonTextField);
                if (primaryButtonTextField != null) {
                    primaryButtonText = (String) primaryButtonTextField.get();
                } else {
                    primaryButtonText = null;
                }
            } else {
                primaryButtonText = null;
            }
        } else {
            bodyText = null;
            primaryButtonHandler = null;
            primaryButtonText = null;
            secondaryButtonHandler = null;
            secondaryButtonText = null;
            titleText = null;
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // The app bar close button and the content's secondary button share one handler
            // instance.
            appBar.setOnCloseClick(secondaryButtonHandler);
            content.setPrimaryButtonClick(primaryButtonHandler);
            content.setSecondaryButtonClick(secondaryButtonHandler);
        }
        if (themeChanged != 0L) {
            appBar.setRippleColor(rippleColor);
            // A new ColorDrawable is built on each theme pass. A backgroundColor of 0 gives a
            // transparent background.
            rootLayout.setBackground(new ColorDrawable(backgroundColor));
            content.setRippleColor(rippleColor);
            content.setTextColor(textColor);
            content.setBodyTextColor(bodyTextColor);
        }
        // The automation ids and the image are constants, so they are set only on the full-rebind
        // pass.
        if ((dirtyFlags & 0x40L) != 0L) {
            appBar.setCloseButtonAutomationId("delete_profile.button.close");
            content.setImage(AppCompatResources.getDrawable(content.getContext(), R.drawable.deactivate_account));
            content.setPrimaryButtonAutomationId("delete_profile.button.delete");
            content.setSecondaryButtonAutomationId("delete_profile.button.cancel");
        }
        // Each setter is guarded by the same mask that loaded its value, so a text is written only
        // in a pass where it was actually read.
        if ((dirtyFlags & 0x64L) != 0L) {
            content.setBodyText(bodyText);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            content.setPrimaryButtonText(primaryButtonText);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            content.setSecondaryButtonText(secondaryButtonText);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            content.setTitleText(titleText);
        }
    }
}
