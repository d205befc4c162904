/*
 * Binds one help-bot message row: an image tinted with partner colors, and a clickable text view
 * colored by the theme and filled from an ItemModel. setItem and six observables set dirty bits.
 * executeBindings copies and clears them under the lock, reads again only the sources named by the
 * matching masks, then applies the values. A click runs the action of the item current at click
 * time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.automation.model.ViewBindingAdapters;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import ui.theme.PartnerColors;
import ui.theme.Surface2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import model.ItemModel;
import partner.PrineNo;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.session2.ButtonColors;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;
import views.ViewUtils;

public final class HelpBotMessageBinding extends androidx.databinding.ViewDataBinding implements OnClickListener.Listener {
   public static final int LAYOUT_VERSION = 0;
   public final AppCompatImageView mboundView2;
   public final TextView mboundView4;
   public ItemModel mItem;
   /**
    * Bit 1 is the item's text flow, 2 its visibility, 4 the partner-color flow, 8 the theme flow,
    * 16 its label, 32 the item itself, and 64 a full rebind.
    */
   public long mDirtyFlags;
   public final OnClickListener mCallback5;

   public HelpBotMessageBinding(View root) {
      // Collects three views: index 0 is the root RelativeLayout, 1 the text view and 2 the image.
      this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, null));
   }

   private HelpBotMessageBinding(View root, Object[] bindings) {
      // Six observed-field slots, local ids 0 to 5. Slot 5 holds the item itself.
      super(null, root, 6);
      this.mboundView4 = (TextView)bindings[1];
      // Every bit starts set. invalidateAll() below narrows this to 64, and every mask in f() includes 64, so
      // the first pass applies everything.
      this.mDirtyFlags = -1L;
      ((RelativeLayout)bindings[0]).setTag((Object)null);
      this.mboundView2 = (AppCompatImageView)bindings[2];
      this.mboundView2.setTag((Object)null);
      this.mboundView4.setTag((Object)null);
      this.setRootTag(root);
      // Created once and attached to the text view only on a full pass, since it reads mItem at
      // click time and never needs replacing.
      this.mCallback5 = new OnClickListener(this, 1);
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
      boolean variableSet = true;
      switch(variableId) {
      case 64:
         this.setItem((ItemModel)variable);
         break;
      default:
         variableSet = false;
      }

      return variableSet;
   }

   public final void setItem(ItemModel Item) {
      // Registering the item at slot 5 means a change notice from the item sets bit 32. That reads
      // the label, visibility and text flow again, and moves their registrations to the new
      // values.
      this.updateRegistration(5, Item);
      this.mItem = Item;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(64);
      this.requestRebind();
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
         MutableStateFlow ItemTextFlow = (MutableStateFlow)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
            }
            return true;
         }
         break;
      case 1:
         androidx.databinding.ObservableInt ItemVisibility = (androidx.databinding.ObservableInt)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
            }
            return true;
         }
         break;
      case 2:
         StateFlow ThemeViewModelCurrentPrineNo = (StateFlow)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 4L;
            }
            return true;
         }
         break;
      case 3:
         StateFlow ThemeViewModel = (StateFlow)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 8L;
            }
            return true;
         }
         break;
      case 4:
         androidx.databinding.ObservableField ItemLabel = (androidx.databinding.ObservableField)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 16L;
            }
            return true;
         }
         break;
      case 5:
         ItemModel Item = (ItemModel)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 32L;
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

      ItemModel item = this.mItem;
      // Mask 68 is 64|4, so the tint is read again on a full pass or when the partner-color flow
      // emits.
      long prineNoDirty = dirtyFlags & 68L;
      String itemLabelGet = null;
      Integer androidXmlDrawableTintColor = null;
      if (prineNoDirty != 0L) {
         ThemeProvider themeProvider = ThemeStore.themeProvider;
         StateFlow prineNoFlow = ThemeStore.getCurrentPrineNo();
         androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, prineNoFlow);
         // getValue runs without a null check, so getCurrentPrineNo must return a flow. A missing
         // link in the chain leaves the tint null.
         PrineNo prineNo = (PrineNo)prineNoFlow.getValue();
         PartnerColors partnerColors = prineNo != null ? prineNo.partnerColors : null;
         Surface2 surface2 = partnerColors != null ? partnerColors.surface : null;
         androidXmlDrawableTintColor = surface2 != null ? surface2.brandSecondarySolid : null;
      }

      // Mask 72 is 64|8, the theme flow. A missing theme value leaves both colors at 0.
      long themeDirty = dirtyFlags & 72L;
      int itemVisibilityValue = 0;
      int itemLabelTextColor = 0;
      int labelSurfaceSecondaryText = 0;
      if (themeDirty != 0L) {
         StateFlow themeFlow = ThemeStore.themeFlow;
         androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, themeFlow);
         ThemeColors themeViewModelValue = themeFlow != null ? (ThemeColors)themeFlow.getValue() : null;
         SurfaceColors labelColors = themeViewModelValue != null ? themeViewModelValue.getInputColors() : null;
         ButtonColors themeViewModelValueButtonColors = themeViewModelValue != null ? themeViewModelValue.getButtonColors() : null;
         labelSurfaceSecondaryText = labelColors != null ? labelColors.getSurfaceSecondary() : 0;
         itemLabelTextColor = themeViewModelValueButtonColors != null ? themeViewModelValueButtonColors.getGhostText() : 0;
      }

      String itemTextFlowGet = null;
      // 115 is 64|32|16|2|1, the union of the item-dependent masks. A pass started only by theme
      // bits skips every item read.
      if ((dirtyFlags & 115L) != 0L) {
         if ((dirtyFlags & 97L) != 0L) {
            MutableStateFlow itemTextFlow = item != null ? item.textFlow : null;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, itemTextFlow);
            itemTextFlowGet = itemTextFlow != null ? (String)itemTextFlow.getValue() : null;
         }

         if ((dirtyFlags & 98L) != 0L) {
            androidx.databinding.ObservableInt itemVisibility = item != null ? item.visibility : null;
            this.updateRegistration(1, itemVisibility);
            if (itemVisibility != null) {
               // The value stays 0 without an item or visibility field. 0 equals View.VISIBLE, so
               // the image is then shown.
               itemVisibilityValue = itemVisibility.get();
            }
         }

         if ((dirtyFlags & 112L) != 0L) {
            androidx.databinding.ObservableField itemLabel = item != null ? item.label : null;
            this.updateRegistration(4, itemLabel);
            if (itemLabel != null) {
               itemLabelGet = (String)itemLabel.get();
            }
         }
      }

      if (prineNoDirty != 0L) {
         ViewUtils.setTintColor(this.mboundView2, androidXmlDrawableTintColor);
      }

      if ((dirtyFlags & 98L) != 0L) {
         this.mboundView2.setVisibility(itemVisibilityValue);
      }

      if (themeDirty != 0L) {
         ViewBindingAdapters.setTint(this.mboundView4, labelSurfaceSecondaryText);
         this.mboundView4.setTextColor(itemLabelTextColor);
      }

      if ((dirtyFlags & 64L) != 0L) {
         this.mboundView4.setOnClickListener(this.mCallback5);
      }

      if ((dirtyFlags & 112L) != 0L) {
         // The label is applied before the text flow value. When both are dirty, for example after
         // setItem sets bit 32, setTextValue runs last on the same view.
         TextViewBindingAdapter.setText(this.mboundView4, itemLabelGet);
      }

      if ((dirtyFlags & 97L) != 0L) {
         ViewUtils.setTextValue(this.mboundView4, itemTextFlowGet);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceType, View v) {
      // Reads mItem when the click happens, so a replaced item's action runs. A null item or null
      // action makes the click do nothing.
      ItemModel item = this.mItem;
      if (item != null) {
         kotlin.jvm.functions.Function0 action = item.action;
         if (action != null) {
            action.invoke();
         }
      }

   }

}
