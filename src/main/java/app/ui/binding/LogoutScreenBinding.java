/*
 * Binds the logout screen. It takes theme colors from ThemeStore.colors. From a
 * ProfileOverviewLogoutItem model it takes the logout button label, an in-progress flag, a
 * buttons-enabled flag and a body text formatted with the model's name. Observed sources map to
 * local field ids 0 to 4, and onFieldChange turns each into one bit of dirtyFlags; setModel
 * registers the model itself at id 4. Three click listeners built in the constructor lead through
 * _internalCallbackOnClick to the model's functions. executeBindings takes a snapshot of the bits
 * and updates only the views whose inputs changed, and does one-time setup on the full-rebind bit
 * 0x20.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.views.HinterView;
import com.bravara.lib.mobile_ui.views.MobButton;

import kotlinx.coroutines.flow.StateFlow;

import actions.ProfileOverviewLogoutItem;
import app.invoice.ui3.ButtonVariant;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import views.ViewUtils;
import kotlin.jvm.functions.Function0;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.session2.ButtonColors;
import theme.IconColors;
import app.session2.SurfaceColors;
import theme.TextColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;

public final class LogoutScreenBinding extends AbstractHinterBinding implements OnClickListener.Listener {
    /**
     * Maps the containerBottom id to binding index 8, so mapBindings can also find that view by
     * its id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bit 0: loading, bit 1: logout button text, bit 2: theme colors, bit 3: buttons enabled,
    // bit 4: model, bit 5: full rebind.
    public long dirtyFlags = -1L;

    // views
    public final TextView titleText;

    // listeners
    public final OnClickListener logoutClickListener;
    public final OnClickListener cancelClickListener;
    public final OnClickListener closeClickListener;

    static {
        sViewsWithIds.put(R.id.containerBottom, 8);
    }

    /**
     * Collects the nine views this screen uses into an array. The constructor passes most of them
     * to the superclass and reads indexes 3 and 8 itself.
     */
    public LogoutScreenBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private LogoutScreenBinding(View view, Object[] bindings) {
        // The superclass receives the two buttons, the close image, the body text, the hinter, the
        // animation view and the root layout. These become the inherited fields used throughout
        // this class.
        super(null, view, (MobButton) bindings[6], (AppCompatImageView) bindings[1], (MobButton) bindings[5],
                (TextView) bindings[4], (HinterView) bindings[7], (LottieAnimationView) bindings[2],
                (RelativeLayout) bindings[0]);
        LinearLayout containerBottom = (LinearLayout) bindings[8];
        // Clearing the tags removes the markers that mapBindings relied on.
        cancelButton.setTag(null);
        closeButton.setTag(null);
        logoutButton.setTag(null);
        bodyText.setTag(null);
        hinterView.setTag(null);
        animationView.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        rootLayout.setTag(null);
        setRootTag(view);
        // The listeners are assigned before invalidateAll(), so they already exist when the full-rebind pass
        // attaches them.
        logoutClickListener = new OnClickListener(this, 2);
        cancelClickListener = new OnClickListener(this, 3);
        closeClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setModel(ProfileOverviewLogoutItem model) {
        updateRegistration(4, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(64);
        requestRebind();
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
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Local ids are 0 loading flag, 1 logout label, 2 theme flow, 3 buttons-enabled flag and 4 the
     * model. They match the updateRegistration calls in setModel and executeBindings.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelLogoutButtonText((androidx.databinding.ObservableField) object, fieldId);
            case 2:
                return onChangeThemeColors((StateFlow) object, fieldId);
            case 3:
                return onChangeModelButtonsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeModel((ProfileOverviewLogoutItem) object, fieldId);
        }
        return false;
    }

    /**
     * Like every handler below, this one reacts only to field id 0 and sets a distinct bit, so
     * executeBindings can tell which input changed.
     */
    private boolean onChangeModelLoading(androidx.databinding.ObservableBoolean loading, int fieldId) {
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

    private boolean onChangeModelLogoutButtonText(androidx.databinding.ObservableField logoutButtonText, int fieldId) {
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

    private boolean onChangeThemeColors(StateFlow themeColors, int fieldId) {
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

    private boolean onChangeModelButtonsEnabled(androidx.databinding.ObservableBoolean buttonsEnabled, int fieldId) {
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

    private boolean onChangeModel(ProfileOverviewLogoutItem model, int fieldId) {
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
     * Variable id 64 goes through setModel, so registration and dirty marking happen in one place.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 64:
                setModel((ProfileOverviewLogoutItem) variable);
                return true;
        }
        return false;
    }

    // Source 1: close button, 2: logout button, 3: cancel button.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // With no model set, every click is ignored. Close and cancel both run the model's binding
        // function when it is present, so they behave the same way. Logout runs the model's
        // callbacks.
        switch (sourceId) {
            case 1: {
                ProfileOverviewLogoutItem model = this.model;
                if (model != null) {
                    Function0 onCancel = model.binding;
                    if (onCancel != null) {
                        onCancel.invoke();
                    }
                }
                return;
            }
            case 2: {
                ProfileOverviewLogoutItem model = this.model;
                if (model != null) {
                    model.callbacks.invoke();
                }
                return;
            }
            case 3: {
                ProfileOverviewLogoutItem model = this.model;
                if (model != null) {
                    Function0 onCancel = model.binding;
                    if (onCancel != null) {
                        onCancel.invoke();
                    }
                }
                return;
            }
        }
    }

    /**
     * The flags are read and cleared under the lock, so changes that arrive during the pass set
     * new bits for a later pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileOverviewLogoutItem model = this.model;
        long initialBind = 0x20L & dirtyFlags;
        // The animation resource is chosen only on the full-rebind pass, the only pass in which
        // setAnimation is called with it.
        int animation = initialBind != 0L ? R.raw.logout : 0;
        // 0x24 is theme bit 2 plus full-rebind bit 5.
        long themeChanged = 0x24L & dirtyFlags;
        int rippleColor;
        int iconColor;
        int titleColor;
        int bodyColor;
        int backgroundColor;
        int hintColor;
        if (themeChanged != 0L) {
            StateFlow colorsFlow = ThemeStore.colors;
            // The theme flow is registered at local id 2, so its emissions set bit 0x4.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, colorsFlow);
            ThemeColors themeColors;
            if (colorsFlow != null) {
                themeColors = (ThemeColors) colorsFlow.getValue();
            } else {
                themeColors = null;
            }
            ButtonColors buttonColors;
            IconColors iconColors;
            TextColors textColors;
            SurfaceColors surfaceColors;
            if (themeColors != null) {
                buttonColors = themeColors.buttons();
                iconColors = themeColors.icons();
                textColors = themeColors.text();
                surfaceColors = themeColors.surface();
            } else {
                surfaceColors = null;
                buttonColors = null;
                iconColors = null;
                textColors = null;
            }
            // A missing color group gives 0, and that 0 is still applied to the views.
            rippleColor = buttonColors != null ? buttonColors.ripple() : 0;
            iconColor = iconColors != null ? iconColors.tint() : 0;
            if (textColors != null) {
                titleColor = textColors.primary();
                hintColor = textColors.hint();
                bodyColor = textColors.secondary();
            } else {
                bodyColor = 0;
                titleColor = 0;
                hintColor = 0;
            }
            if (surfaceColors != null) {
                backgroundColor = surfaceColors.background();
            } else {
                backgroundColor = 0;
            }
        } else {
            hintColor = 0;
            backgroundColor = 0;
            rippleColor = 0;
            iconColor = 0;
            bodyColor = 0;
            titleColor = 0;
        }
        boolean loading;
        String bodyString;
        String logoutButtonText;
        boolean buttonsEnabled;
        // 0x3b is every bit except theme bit 0x4, so a theme-only emission skips every model read.
        if ((dirtyFlags & 0x3bL) != 0L) {
            // The loading flag is read again when it changes (0x1), when the model is replaced
            // (0x10) or on full rebind (0x20). Example: the flag flips and dirtyFlags is 0x1. Both
            // 0x1 & 0x3b and 0x1 & 0x31 are nonzero, so the value is read and only setInProgress
            // runs below.
            if ((dirtyFlags & 0x31L) != 0L) {
                androidx.databinding.ObservableBoolean loadingField;
                if (model != null) {
                    loadingField = model.collapsedState;
                } else {
                    loadingField = null;
                }
                // Registering local id 0 on the current model's field moves the observer when the
                // model is replaced. A null field removes it.
                updateRegistration(0, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                androidx.databinding.ObservableField logoutButtonTextField;
                if (model != null) {
                    logoutButtonTextField = model.logoutButtonLabel;
                } else {
                    logoutButtonTextField = null;
                }
                updateRegistration(1, logoutButtonTextField);
                if (logoutButtonTextField != null) {
                    logoutButtonText = (String) logoutButtonTextField.get();
                } else {
                    logoutButtonText = null;
                }
            } else {
                logoutButtonText = null;
            }
            // The body text depends on model.name, which is not observed, so it is rebuilt only
            // when the model is replaced or on full rebind. A null model makes it null, and the
            // text below is then cleared.
            if ((dirtyFlags & 0x30L) != 0L && model != null) {
                // getString fills the profile_overview_whitescreen_logout_body format with the
                // model name as its only argument.
                bodyString = this.getRoot().getContext().getString(R.string.profile_overview_whitescreen_logout_body, model.name);
            } else {
                bodyString = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                androidx.databinding.ObservableBoolean buttonsEnabledField;
                if (model != null) {
                    buttonsEnabledField = model.expandedState;
                } else {
                    buttonsEnabledField = null;
                }
                updateRegistration(3, buttonsEnabledField);
                if (buttonsEnabledField != null) {
                    buttonsEnabled = buttonsEnabledField.get();
                } else {
                    buttonsEnabled = false;
                }
            } else {
                buttonsEnabled = false;
            }
        } else {
            bodyString = null;
            loading = false;
            buttonsEnabled = false;
            logoutButtonText = null;
        }
        // Both buttons share one enabled flag. A null model or a null field leaves them disabled.
        if ((dirtyFlags & 0x38L) != 0L) {
            cancelButton.setButtonEnabled(buttonsEnabled);
            logoutButton.setButtonEnabled(buttonsEnabled);
        }
        // Button types, listeners, automation ids and the animation depend on no observed data, so
        // they are set only on the full-rebind pass.
        if (initialBind != 0L) {
            cancelButton.setButtonType(ButtonVariant.SECONDARY);
            cancelButton.setClickListener(cancelClickListener);
            ViewUtils.setButtonAutomationId(cancelButton, "logout_screen.button.cancel");
            closeButton.setOnClickListener(closeClickListener);
            ViewUtils.setAutomationId(closeButton, "logout_screen.button.close");
            logoutButton.setButtonType(ButtonVariant.PRIMARY);
            logoutButton.setClickListener(logoutClickListener);
            ViewUtils.setButtonAutomationId(logoutButton, "logout_screen.button.logout");
            ViewUtils.setAnimation(animation, animationView);
        }
        if (themeChanged != 0L) {
            ViewUtils.setImageTint(closeButton, iconColor);
            ViewUtils.setRippleColor(closeButton, rippleColor);
            bodyText.setTextColor(bodyColor);
            hinterView.setTextColor(hintColor);
            titleText.setTextColor(titleColor);
            // A backgroundColor of 0 gives a transparent ColorDrawable.
            rootLayout.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            logoutButton.setButtonText(logoutButtonText);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            logoutButton.setInProgress(loading);
        }
        // TextViewBindingAdapter.setText skips the write when the text is unchanged.
        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText(bodyText, bodyString);
        }
    }
}
