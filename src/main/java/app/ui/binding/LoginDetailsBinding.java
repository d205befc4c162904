/*
 * Data binding for the login details screen: it maps eight views from the inflated layout, records
 * what changed as bits, and in executeBindings applies only the values those bits affect. Changes
 * arrive three ways: the ThemeStore theme and partner StateFlows and the view model's
 * loginDataState report through onFieldChange, a new view model comes in through setVariable, and
 * invalidateAll forces a full pass. Each path sets a bit in dirtyFlags under the object lock.
 * executeBindings then takes and clears the bits, registers the observables it reads, and pushes
 * colors, texts and click listeners to the views.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.features.userprofile.logindata.LoginDataViewModel;
import com.bravara.lib.mobile_ui.views.BannerSecondaryView;
import com.bravara.lib.mobile_ui.views.HinterView;
import com.bravara.lib.mobile_ui.views.TextButton;
import com.bravara.lib.mobile_ui.views.TitleSectionView;
import com.bravara.lib.mobile_ui.views.appbar.AppBarView;

import kotlinx.coroutines.flow.StateFlow;

import ui.theme.Icons;
import ui.theme.PartnerColors;
import ui.theme.Text;
import partner.PrineNo;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import theme.TextColors;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;
import views.ViewUtils;

public final class LoginDetailsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppBarView appBar;

  @NonNull
  public final BannerSecondaryView hint;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextButton logoutButton;

  @NonNull
  public final AppCompatTextView captionView;

  @NonNull
  public final AppCompatTextView subCaptionView;

  @NonNull
  public final TitleSectionView titleSection;

  @NonNull
  public final HinterView hinter;

  /**
   * Bits: 0x1 theme flow changed, 0x2 loginDataState changed, 0x4 partner flow changed, 0x8 view
   * model set, 0x10 full rebind; zero means nothing is pending.
   */
  public long dirtyFlags;

  /**
   * The three click listeners are created on the first pass that has a view model and then reused;
   * later passes only refresh their viewModel reference.
   */
  public LoginClickListener editClickListener;

  public LoginClickListener logoutClickListener;

  public LoginClickListener backClickListener;

  public LoginDataViewModel viewModel;

  public LoginDetailsBinding(@NonNull final View root) {
    // mapBindings walks the root for 8 views, and the private constructor reads each view by its
    // index in the returned array.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 8, null, null));
  }

  private LoginDetailsBinding(@NonNull final View root, final Object[] bindings) {
    // The 3 is the number of observable slots, matching local field ids 0 to 2 handled in
    // onFieldChange.
    super(null, root, 3);
    this.appBar = (AppBarView) bindings[1];
    this.hint = (BannerSecondaryView) bindings[5];
    this.captionView = (AppCompatTextView) bindings[3];
    this.subCaptionView = (AppCompatTextView) bindings[4];
    this.titleSection = (TitleSectionView) bindings[2];
    this.hinter = (HinterView) bindings[7];
    // The all-ones value is replaced by 0x10 when invalidateAll() runs at the end of the constructor.
    this.dirtyFlags = -1L;
    this.appBar.setTag(null);
    this.hint.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.logoutButton = (TextButton) bindings[6];
    this.logoutButton.setTag(null);
    this.captionView.setTag(null);
    this.subCaptionView.setTag(null);
    this.titleSection.setTag(null);
    this.hinter.setTag(null);
    setRootTag(root);
    // Requests the first pass, in which the 0x10 bit sets the static texts and matches every other
    // mask as well.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch(localFieldId) {
      case 0 :         return onChangeViewModelBackgroundFlowDescription((StateFlow) object, fieldId);
      case 1 :         return onChangeViewModelLoginDataState((androidx.databinding.ObservableField) object, fieldId);
      case 2 :         return onChangeViewModelCurrentPrineNoFlowDescription((StateFlow) object, fieldId);
    }
    return false;
  }

  /**
   * Only property id 0 counts as a change; any other id returns false and leaves dirtyFlags as it
   * was.
   */
  private boolean onChangeViewModelBackgroundFlowDescription(StateFlow ViewModelBackgroundFlowDescription, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        }
    return false;
  }
  private boolean onChangeViewModelLoginDataState(androidx.databinding.ObservableField ViewModelLoginDataState, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        }
    return false;
  }
  private boolean onChangeViewModelCurrentPrineNoFlowDescription(StateFlow ViewModelCurrentPrineNoFlowDescription, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
      boolean variableSet = true;
    if (64 == variableId) {
        this.viewModel = (LoginDataViewModel) variable;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    } else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // Copying and clearing the bits under the lock means a change reported while this pass runs
    // sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final LoginDataViewModel viewModel = this.viewModel;
    int rippleColor = 0;
    int surfaceColor = 0;
    int bodyTextColor = 0;
    int headingTextColor = 0;
    int hintTextColor = 0;
    // 0x11 is the theme bit plus the full-rebind bit; a theme change alone (0x1), for example,
    // updates the colors but leaves the texts, the listeners and the caption untouched.
    final long themeDirtyFlags = dirtyFlags & 0x11L;
    if (themeDirtyFlags != 0) {
      final StateFlow themeFlow = ThemeStore.themeFlow;
      // Registers the theme flow in slot 0 so its later emissions come back through onFieldChange
      // case 0.
      androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
      final ThemeColors themeColors = (themeFlow != null) ? (ThemeColors) themeFlow.getValue() : null;
      final SurfaceColors inputColors = (themeColors != null) ? themeColors.getInputColors() : null;
      final TextColors textColors = (themeColors != null) ? themeColors.getTextColors() : null;
      final ColorPalette paletteColors = (themeColors != null) ? themeColors.getPaletteColors() : null;
      // Each missing link in the theme chain leaves its colors at 0, a fully transparent color
      // int.
      rippleColor = (inputColors != null) ? inputColors.getMuted() : 0;
      if (textColors != null) {
        bodyTextColor = textColors.getBody();
        hintTextColor = textColors.getHint();
        headingTextColor = textColors.getHeading();
      }
      surfaceColor = (paletteColors != null) ? paletteColors.getSurface() : 0;
    }
    Integer textButtonColor = null;
    Integer logoutTextColor = null;
    Integer hintIconTint = null;
    // 0x14 is the partner flow bit plus the full-rebind bit.
    final long prineNoDirtyFlags = dirtyFlags & 0x14L;
    if (prineNoDirtyFlags != 0) {
      final ThemeProvider themeProvider = ThemeStore.themeProvider;
      final StateFlow prineNoFlow = ThemeStore.getPrineNoFlow();
      // Slot 2 keeps the partner flow observed, so its emissions reach onFieldChange case 2.
      androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, prineNoFlow);
      final PrineNo currentPrineNo = (PrineNo) prineNoFlow.getValue();
      final PartnerColors partnerColors = (currentPrineNo != null) ? currentPrineNo.partnerColors : null;
      final Text colorsText = (partnerColors != null) ? partnerColors.text : null;
      final Icons colorsIcons = (partnerColors != null) ? partnerColors.icons : null;
      // These stay null when the partner data or any part of it is null, and the null is passed on
      // to the views as it is.
      textButtonColor = (colorsText != null) ? colorsText.brandPrimary : null;
      if (colorsIcons != null) {
        logoutTextColor = colorsIcons.brandSecondary;
        hintIconTint = colorsIcons.brandPrimary;
      }
    }
    LoginClickListener editClick = null;
    LoginClickListener logoutClick = null;
    LoginClickListener backClick = null;
    String loginDataStateDescription = null;
    // 0x1a covers loginDataState (0x2), the view model (0x8) and full rebind (0x10).
    final long viewModelDirtyFlags = dirtyFlags & 0x1aL;
    if (viewModelDirtyFlags != 0) {
      // Listeners are touched only when the view model or everything changed, and only when a view
      // model is set; otherwise the three locals stay null.
      if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
        editClick = this.editClickListener;
        if (editClick == null) {
          // Code 2 reaches LoginClickListener's default branch.
          editClick = new LoginClickListener(2);
          this.editClickListener = editClick;
        }
        editClick.viewModel = viewModel;
        logoutClick = this.logoutClickListener;
        if (logoutClick == null) {
          logoutClick = new LoginClickListener(0);
          this.logoutClickListener = logoutClick;
        }
        logoutClick.viewModel = viewModel;
        backClick = this.backClickListener;
        if (backClick == null) {
          backClick = new LoginClickListener(1);
          this.backClickListener = backClick;
        }
        backClick.viewModel = viewModel;
      }
      // Registering in slot 1 on each pass keeps the observed field in step with the current view
      // model; with no view model null is registered, which drops any earlier field, and the
      // caption text becomes null.
      final androidx.databinding.ObservableField viewModelLoginDataState = (viewModel != null) ? viewModel.loginDataState : null;
      this.updateRegistration(1, viewModelLoginDataState);
      loginDataStateDescription = (viewModelLoginDataState != null) ? (String) viewModelLoginDataState.get() : null;
    }
    // Static strings, the hint icon and the automation ids are set only on a full rebind, since
    // nothing else changes them.
    if ((dirtyFlags & 0x10L) != 0) {
            appBar.setCloseButtonAutomationId("login_and_contact.button.back");
            appBar.setTextTitle(appBar.getResources().getString(R.string.login_details_title_bar_title));
            hint.setHintIcon(AppCompatResources.getDrawable(hint.getContext(), R.drawable.ic24_mek));
            hint.setHintSubtitle(hint.getResources().getString(R.string.login_details_hint_subtitle));
            hint.setHintTitle(hint.getResources().getString(R.string.login_details_hint_title));
            ViewUtils.setAutomationId(logoutButton, "login_and_contact.button.logout");
            logoutButton.setText(logoutButton.getResources().getString(R.string.login_details_logout_title));
            titleSection.setTextButton(titleSection.getResources().getString(R.string.login_details_edit_button_title));
            titleSection.setTextTitle(titleSection.getResources().getString(R.string.login_details_section_account_title));
            titleSection.setButtonAutomationId("login_and_contact.mek_account.button.edit");
    }
    // With a null view model, this hands null handlers to all three views.
    if((dirtyFlags & 0x18L) != 0) {
            appBar.setOnBackClick(backClick);
            logoutButton.setOnClick(logoutClick);
            titleSection.setOnClick(editClick);
    }
    // The surface color fills both the root background and the logout button, and the ripple color
    // goes to the app bar, the logout button and the title section.
    if((themeDirtyFlags != 0)) {
            appBar.setRippleColor(rippleColor);
            root.setBackground(new ColorDrawable(surfaceColor));
            logoutButton.setBackgroundColor(surfaceColor);
            logoutButton.setRippleColor(rippleColor);
            captionView.setTextColor(bodyTextColor);
            subCaptionView.setTextColor(bodyTextColor);
            titleSection.setColorRipple(rippleColor);
            titleSection.setColorTitle(headingTextColor);
            hinter.setTextColor(hintTextColor);
    }
    if((prineNoDirtyFlags != 0)) {
            hint.setIconTint(hintIconTint);
            logoutButton.setTextColor(logoutTextColor);
            titleSection.setColorTextButton(textButtonColor);
    }
    // Only captionView shows the login state; subCaptionView receives a text color and nothing
    // else in this pass.
    if(viewModelDirtyFlags != 0) {
            TextViewBindingAdapter.setText(captionView, loginDataStateDescription);
    }
  }
}
