/*
 * Binds the help-bot screen: an app bar, a WebView and a content loader inside a constraint
 * layout. A HelpBotViewModel and two global theme flows drive it. setVariable and five observables
 * each set one dirty bit. executeBindings copies and clears the bits under the lock, then reads
 * again only the sources whose masks match and pushes those values to the views. The three
 * HelpBotAction objects are created once and reused, and their viewModel field is moved to each
 * new model.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.theme.PartnerColors;
import ui.theme.Surface2;
import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.features.helpbot.HelpBotViewModel;
import com.bravara.lib.mobile_ui.views.ContentLoaderView;
import com.bravara.lib.mobile_ui.views.appbar.AppBarView;
import kotlinx.coroutines.flow.StateFlow;
import partner.PrineNo;
import usecase.OperatorListState;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui8.HelpBotWebViewClient;

public final class HelpBotBinding extends androidx.databinding.ViewDataBinding {
   public HelpBotViewModel mViewModel;
   /**
    * Each action is created the first time executeBindings needs it and kept across rebinds. Retry
    * is kind 2, close is kind 0 and the first button is kind 1.
    */
   public HelpBotAction retryAction;
   public HelpBotAction closeAction;
   public HelpBotAction firstButtonAction;
   public final AppBarView appBar;
   public final WebView webView;
   /**
    * Bit 1 is the events LiveData, 2 the phone flag, 4 the theme flow, 8 the URL field, 16 the
    * partner-color flow, 32 the view model variable, and 64 a full rebind.
    */
   public long mDirtyFlags;
   public final ConstraintLayout rootLayout;
   public final ContentLoaderView contentLoader;

   public HelpBotBinding(View _root) {
      // Collects four views: index 0 is the root layout, 1 the app bar, 2 the content loader and 3
      // the web view.
      this(_root, androidx.databinding.ViewDataBinding.mapBindings(null, _root, 4, null, null));
   }

   private HelpBotBinding(View _root, Object[] bindings) {
      // Five observed-field slots match the local ids 0 to 4 used in onFieldChange and in the
      // registration calls of executeBindings.
      super((Object) null, _root, 5);
      this.appBar = (AppBarView)bindings[1];
      this.webView = (WebView)bindings[3];
      // Every bit starts set. invalidateAll() then narrows this to 64, and every mask in f() includes 64.
      this.mDirtyFlags = -1L;
      this.appBar.setTag((Object)null);
      this.webView.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.contentLoader = (ContentLoaderView)bindings[2];
      this.contentLoader.setTag((Object)null);
      this.setRootTag(_root);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Variable id 64 is not the same thing as dirty bit 64. Setting the model marks only bit 32,
      // and every model-dependent mask below contains 32.
      if (64 == variableId) {
         this.mViewModel = (HelpBotViewModel)variable;
         synchronized(this) {
            this.mDirtyFlags |= 32L;
         }

         this.notifyPropertyChanged(64);
         this.requestRebind();
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Each observable marks its own dirty bit when it reports a change.
      switch(localFieldId) {
      case 0:
         androidx.lifecycle.LiveData ViewModelEvents = (androidx.lifecycle.LiveData)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
            }
            return true;
         }
         break;
      case 1:
         androidx.databinding.ObservableBoolean ViewModelFormattedPhone = (androidx.databinding.ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
            }
            return true;
         }
         break;
      case 2:
         StateFlow ThemeViewModel = (StateFlow)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 4L;
            }
            return true;
         }
         break;
      case 3:
         androidx.databinding.ObservableField ViewModelUrlState = (androidx.databinding.ObservableField)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 8L;
            }
            return true;
         }
         break;
      case 4:
         StateFlow ThemeViewModelCurrentPrineNo = (StateFlow)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 16L;
            }
            return true;
         }
         break;
      default:
         break;
      }

      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      HelpBotViewModel viewModel = this.mViewModel;
      // Mask 68 is 64|4. For example, a theme emission leaves dirty at 4, and 4 & 68 = 4, so only
      // the color block runs and the model-dependent views are left alone.
      long themeDirty = dirtyFlags & 68L;
      boolean viewModelFormattedPhoneValue = false;
      int rippleColor;
      int textColor;
      int backgroundColor;
      if (themeDirty != 0L) {
         StateFlow themeFlow = ThemeStore.themeFlow;
         androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeFlow);
         ThemeColors themeViewModelValue = themeFlow != null ? (ThemeColors)themeFlow.getValue() : null;
         SurfaceColors inputColors;
         ButtonColors buttonColors;
         ColorPalette palette;
         if (themeViewModelValue != null) {
            inputColors = themeViewModelValue.getInputColors();
            buttonColors = themeViewModelValue.getButtonColors();
            palette = themeViewModelValue.getPaletteColors();
         } else {
            palette = null;
            inputColors = null;
            buttonColors = null;
         }

         // A missing theme value or missing color group falls back to color 0 for that slot.
         rippleColor = inputColors != null ? inputColors.getSurfaceSecondary() : 0;
         textColor = buttonColors != null ? buttonColors.getGhostText() : 0;
         backgroundColor = palette != null ? palette.getSurface() : 0;
      } else {
         backgroundColor = 0;
         rippleColor = 0;
         textColor = 0;
      }

      long prineNoDirty = dirtyFlags & 80L;
      Integer iconColor;
      if (prineNoDirty != 0L) {
         ThemeProvider themeProvider = ThemeStore.themeProvider;
         StateFlow prineNoFlow = ThemeStore.getCurrentPrineNo();
         // getValue is called on the result without a null check, so getCurrentPrineNo must return
         // a flow.
         androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, prineNoFlow);
         PrineNo prineNo = (PrineNo)prineNoFlow.getValue();
         PartnerColors partnerColors = prineNo != null ? prineNo.partnerColors : null;
         Surface2 surface2 = partnerColors != null ? partnerColors.surface : null;
         // iconColor stays null when any link in the prineNo, partnerColors and surface chain is
         // missing, and is passed to setIconColor as null.
         iconColor = surface2 != null ? surface2.brandSecondarySolid : null;
      } else {
         iconColor = null;
      }

      OperatorListState operatorListState;
      HelpBotAction retry;
      HelpBotAction firstButton;
      String viewModelUrlStateGet;
      HelpBotWebViewClient muiFeatures1Helpbothelpbotwebviewclient;
      HelpBotAction close;
      // 107 is 64|32|8|2|1, the union of the model-dependent masks below. A pass started only by
      // theme bits 4 or 16 skips all view model reads.
      if ((dirtyFlags & 107L) != 0L) {
         if ((dirtyFlags & 97L) != 0L) {
            androidx.lifecycle.LiveData viewModelEvents = viewModel != null ? viewModel.events : null;
            // The registration is moved to the current model's events. With a null model it is
            // given null, and operatorListState ends up null.
            this.updateLiveDataRegistration(0, viewModelEvents);
            operatorListState = viewModelEvents != null ? (OperatorListState)viewModelEvents.getValue() : null;
         } else {
            operatorListState = null;
         }

         if ((dirtyFlags & 98L) != 0L) {
            androidx.databinding.ObservableBoolean viewModelFormattedPhone = viewModel != null ? viewModel.getHasPhoneNumber() : null;
            this.updateRegistration(1, viewModelFormattedPhone);
            viewModelFormattedPhoneValue = viewModelFormattedPhone != null ? viewModelFormattedPhone.get() : false;
         } else {
            viewModelFormattedPhoneValue = false;
         }

         if ((dirtyFlags & 104L) != 0L) {
            androidx.databinding.ObservableField viewModelUrlState = viewModel != null ? viewModel.urlState : null;
            this.updateRegistration(3, viewModelUrlState);
            viewModelUrlStateGet = viewModelUrlState != null ? (String)viewModelUrlState.get() : null;
         } else {
            viewModelUrlStateGet = null;
         }

         // Mask 96 is 64|32, so handlers are rebuilt only on a full pass or a new model. With a
         // null model all four are null, and the views' click handlers and web view client are
         // cleared.
         if ((dirtyFlags & 96L) != 0L && viewModel != null) {
            // A new web view client is built on every such pass, while the three actions are
            // reused and only their viewModel is changed.
            muiFeatures1Helpbothelpbotwebviewclient = new HelpBotWebViewClient(viewModel, 1);
            retry = this.retryAction;
            if (retry == null) {
               retry = new HelpBotAction(2);
               this.retryAction = retry;
            }

            retry.viewModel = viewModel;
            close = this.closeAction;
            if (close == null) {
               close = new HelpBotAction(0);
               this.closeAction = close;
            }

            close.viewModel = viewModel;
            firstButton = this.firstButtonAction;
            if (firstButton == null) {
               firstButton = new HelpBotAction(1);
               this.firstButtonAction = firstButton;
            }

            firstButton.viewModel = viewModel;
         } else {
            muiFeatures1Helpbothelpbotwebviewclient = null;
            firstButton = null;
            retry = null;
            close = null;
         }
      } else {
         muiFeatures1Helpbothelpbotwebviewclient = null;
         firstButton = null;
         viewModelUrlStateGet = null;
         retry = null;
         close = null;
         operatorListState = null;
      }

      if ((dirtyFlags & 64L) != 0L) {
         // The phone icon never changes, so it is applied only on a full pass.
         this.appBar.setFirstButtonIcon(AppCompatResources.getDrawable(this.appBar.getContext(), R.drawable.ic24_phone));
      }

      if ((dirtyFlags & 98L) != 0L) {
         // False when there is no model or no phone-number observable.
         this.appBar.setFirstButtonVisibility(viewModelFormattedPhoneValue);
      }

      if ((dirtyFlags & 96L) != 0L) {
         this.appBar.setOnCloseClick(close);
         this.appBar.setOnFirstButtonClick(firstButton);
         this.webView.setWebViewClient(muiFeatures1Helpbothelpbotwebviewclient);
         this.contentLoader.setOnRetryClick(retry);
      }

      if (themeDirty != 0L) {
         this.appBar.setRippleColor(rippleColor);
         this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
         this.contentLoader.setRippleColor(rippleColor);
         this.contentLoader.setTextColor(textColor);
      }

      if ((dirtyFlags & 104L) != 0L) {
         // Loads again whenever the URL field emits or the model is replaced. The string is null
         // when there is no model or no URL field.
         this.webView.loadUrl(viewModelUrlStateGet);
      }

      if (prineNoDirty != 0L) {
         this.contentLoader.setIconColor(iconColor);
      }

      if ((dirtyFlags & 97L) != 0L) {
         // Each events emission is cast to OperatorListState and becomes the loader's UI state. A
         // value of another type throws ClassCastException.
         this.contentLoader.setUiState(operatorListState);
      }

   }
}
