/*
 * Binds one AppCompatButton to five settable values: label text, text color, start and end icons,
 * and a click action. Each setter stores its value, sets one dirty bit and asks for a rebind.
 * executeBindings then takes and clears the bits and pushes only the changed values to the button.
 * A click comes back through the one generated listener, which runs whatever action is stored at
 * that moment.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.automation.model.ViewBindingAdapters;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;

public final class ActionButtonBinding extends androidx.databinding.ViewDataBinding implements OnClickListener.Listener {
   public static final int DEFAULT_FLAGS;
   public String labelText;
   public Integer textColorRes;
   public Integer endIconRes;
   public Integer startIconRes;
   public kotlin.jvm.functions.Function0 clickAction;
   // Bits 0x1-0x10 follow the bound variables, 0x20 a full rebind.
   public long dirtyFlags = -1L;
   public final AppCompatButton actionButton;
   public final OnClickListener clickListener;

   static {
      DEFAULT_FLAGS = 0;
   }

   public ActionButtonBinding(View root) {
      // The layout has a single bound view, so mapBindings fills one slot and the private
      // constructor reads the button from index 0.
      this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 1, null, null));
   }

   private ActionButtonBinding(View root, Object[] bindings) {
      // Zero local field slots: nothing here is observed, which is why onFieldChange always
      // returns false.
      super(null, root, 0);
      this.actionButton = (AppCompatButton)bindings[0];
      this.actionButton.setTag((Object)null);
      this.setRootTag(root);
      // Source id 1 is the only listener; the click callback ignores the id it receives.
      this.clickListener = new OnClickListener(this, 1);
      // Replaces the initial all-ones flags with just 0x20, so the first executeBindings sets
      // every value and attaches the click listener once.
      this.invalidateAll();
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      // The action is read at click time, so a new action takes effect without any view update;
      // with no action set the click does nothing.
      kotlin.jvm.functions.Function0 action = this.clickAction;
      if (action != null) {
         action.invoke();
      }

   }

   @Override
   public final void executeBindings() {
      long flags;
      // The flags are copied and cleared under the lock, so a setter that runs during the update
      // sets a fresh bit for the next pass instead of being lost.
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Integer startIconRes = this.startIconRes;
      Integer endIconRes = this.endIconRes;
      Integer textColorRes = this.textColorRes;
      String labelText = this.labelText;
      // Each mask is one value's bits plus the full-rebind bit 0x20. For example, after only
      // setLabelText the flags are 0x10: 0x30 & 0x10 is nonzero, so the text is set, while 0x23 &
      // 0x10 and 0x28 & 0x10 are 0, so icons and color stay untouched.
      long iconFlags = 0x23L & flags;
      long textColorFlags = 0x28L & flags;
      // safeUnbox turns a null Integer into 0, and that number is passed straight to setTextColor.
      int textColor = textColorFlags != 0L ? androidx.databinding.ViewDataBinding.safeUnbox(textColorRes) : 0;
      long labelFlags = 0x30L & flags;
      if ((flags & 0x20L) != 0L) {
         this.actionButton.setOnClickListener(this.clickListener);
      }

      if (labelFlags != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, labelText);
      }

      if (textColorFlags != 0L) {
         this.actionButton.setTextColor(textColor);
      }

      if (iconFlags != 0L) {
         // Both icons go through one call whenever either bit changes, and either may be null.
         ViewBindingAdapters.setIcons(this.actionButton, startIconRes, endIconRes);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public final void setClickAction(kotlin.jvm.functions.Function0 clickAction) {
      this.clickAction = clickAction;
      synchronized(this) {
         // Bit 0x4 is in none of the masks in executeBindings; the click callback reads the field
         // directly instead.
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(38);
      this.requestRebind();
   }

   public final void setEndIconRes(Integer endIconRes) {
      this.endIconRes = endIconRes;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(48);
      this.requestRebind();
   }

   public final void setLabelText(String labelText) {
      this.labelText = labelText;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(54);
      this.requestRebind();
   }

   public final void setStartIconRes(Integer startIconRes) {
      this.startIconRes = startIconRes;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   public final void setTextColorRes(Integer textColorRes) {
      this.textColorRes = textColorRes;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(56);
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // The ids match those each setter passes to notifyPropertyChanged; an unknown id returns
      // false, and a value of the wrong type fails the cast.
      boolean handled = true;
      if (2 == variableId) {
         this.setStartIconRes((Integer)value);
      } else if (48 == variableId) {
         this.setEndIconRes((Integer)value);
      } else if (38 == variableId) {
         this.setClickAction((kotlin.jvm.functions.Function0)value);
      } else if (56 == variableId) {
         this.setTextColorRes((Integer)value);
      } else if (54 == variableId) {
         this.setLabelText((String)value);
      } else {
         handled = false;
      }

      return handled;
   }
}
