/*
 * Binds a rounded text button, an icon image and a title text from a four-view layout to eleven
 * nullable variables. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind, and executeBindings then takes a snapshot of the bits and updates only the views whose
 * bit, or the full-rebind bit 0x800, is set. Clicks go through one fixed callback object built in
 * the constructor, and _internalCallbackInvoke, the Function0.Listener method, forwards to
 * whatever clickAction holds when it is called.
 */
package app.ui.binding;


import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravara.lib.mobile_ui.views.RoundedTextButton;

import com.bravara.lib.mobile_ui.generated.callback.Function0;
import androidx.databinding.adapters.TextViewBindingAdapter;
import views.ViewUtils;

public final class RoundedButtonBinding extends androidx.databinding.ViewDataBinding implements Function0.Listener {
  public static final int NO_FLAGS = 0;

  @NonNull
  public final RoundedTextButton button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Bits: 0x1 titleColor, 0x2 rippleColor, 0x4 toggleLoading, 0x8 subtitle, 0x10 automationId,
   * 0x20 onClick, 0x40 progressTint, 0x80 buttonTextColor, 0x100 icon, 0x200 buttonText, 0x400
   * buttonVisible, 0x800 full rebind.
   */
  public long mDirtyFlags;

  /**
   * Created once with source id 1 and handed to the button only on full rebinds; it is never
   * replaced afterwards.
   */
  public final Function0 clickListener;

  public String automationId;

  public String subtitle;

  public Boolean toggleLoading;

  public Integer titleColor;

  public Drawable icon;

  public String buttonText;

  public Integer rippleColor;

  public Integer buttonTextColor;

  public Integer progressTint;

  public Boolean buttonVisible;

  /**
   * Read when a click is handled, not during binding, so replacing it takes effect without
   * touching the button.
   */
  public @Nullable kotlin.jvm.functions.Function0 clickAction;

  public RoundedButtonBinding(@NonNull final View root) {
    // mapBindings collects 4 views; index 0 is the ConstraintLayout root, which gets its tag
    // cleared but is not kept in a field.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, null));
  }

  private RoundedButtonBinding(@NonNull final View root, final Object[] bindings) {
    // Passes 0 observable slots, which is why onFieldChange always returns false.
    super(null, root, 0);
    this.button = (RoundedTextButton) bindings[3];
    this.image = (AppCompatImageView) bindings[1];
    this.title = (AppCompatTextView) bindings[2];
    // The all-ones value is replaced by 0x800 when invalidateAll() runs at the end of the constructor.
    this.mDirtyFlags = -1L;
    this.button.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.image.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Assigned before invalidateAll(), so the listener exists whenever the 0x800 pass hands it to the button.
    this.clickListener = new Function0(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
      boolean variableSet = true;
    if (16 == variableId) {
        setTitleColor((Integer) variable);
    } else if (14 == variableId) {
        setRippleColor((Integer) variable);
    } else if (62 == variableId) {
        setToggleLoading((Boolean) variable);
    } else if (57 == variableId) {
        setSubtitle((String) variable);
    } else if (6 == variableId) {
        setAutomationId((String) variable);
    } else if (38 == variableId) {
        setOnClick((kotlin.jvm.functions.Function0) variable);
    } else if (47 == variableId) {
        setProgressTint((Integer) variable);
    } else if (15 == variableId) {
        setButtonTextColor((Integer) variable);
    } else if (17 == variableId) {
        setIcon((Drawable) variable);
    } else if (55 == variableId) {
        setButtonText((String) variable);
    } else if (33 == variableId) {
        setButtonVisible((Boolean) variable);
    } else {
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * Every setter follows the same order: store the field, set its bit under the lock, then call
   * e() with its variable id, then requestRebind().
   */
  public void setAutomationId(@Nullable final String AutomationId) {
    this.automationId = AutomationId;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }
  public void setRippleColor(@Nullable final Integer RippleColor) {
    this.rippleColor = RippleColor;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }
  public void setButtonTextColor(@Nullable final Integer ButtonTextColor) {
    this.buttonTextColor = ButtonTextColor;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(15);
    requestRebind();
  }
  public void setTitleColor(@Nullable final Integer TitleColor) {
    this.titleColor = TitleColor;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }
  public void setIcon(@Nullable final Drawable Icon) {
    this.icon = Icon;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }
  public void setButtonVisible(@Nullable final Boolean ButtonVisible) {
    this.buttonVisible = ButtonVisible;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(33);
    requestRebind();
  }
  public void setOnClick(@Nullable final kotlin.jvm.functions.Function0 OnClick) {
    // The 0x20 bit is set, but no mask in executeBindings includes it, so this change rebinds
    // nothing and the new action is used on the next click.
    this.clickAction = OnClick;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }
  public void setProgressTint(@Nullable final Integer ProgressTint) {
    this.progressTint = ProgressTint;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(47);
    requestRebind();
  }
  public void setButtonText(@Nullable final String ButtonText) {
    this.buttonText = ButtonText;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }
  public void setSubtitle(@Nullable final String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(57);
    requestRebind();
  }
  public void setToggleLoading(@Nullable final Boolean ToggleLoading) {
    this.toggleLoading = ToggleLoading;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(62);
    requestRebind();
  }
  @Override
  public void _internalCallbackInvoke(int sourceId) {
    final kotlin.jvm.functions.Function0 clickAction = this.clickAction;
    if (clickAction != null) {
        final kotlin.Unit clickActionInvoke = (kotlin.Unit) clickAction.invoke();
    }
  }

  @Override
  public void executeBindings() {
    // Taking and zeroing the bits under the lock lets a setter called during this pass queue a
    // fresh rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final Integer titleColor = this.titleColor;
    final Integer rippleColor = this.rippleColor;
    final Boolean toggleLoading = this.toggleLoading;
    final String subtitle = this.subtitle;
    final String automationId = this.automationId;
    final Integer progressTint = this.progressTint;
    final Integer buttonTextColor = this.buttonTextColor;
    final Drawable icon = this.icon;
    final String buttonText = this.buttonText;
    final Boolean buttonVisible = this.buttonVisible;
    int titleTitleColor = 0;
    boolean progressTintProgressTint1mProgressTint3 = false;
    boolean buttonTextInt0Int8 = false;
    int progressTintProgressTint1mProgressTint = 0;
    // safeUnbox turns a null titleColor into 0.
    if ((dirtyFlags & 0x801L) != 0L) {
          titleTitleColor = androidx.databinding.ViewDataBinding.safeUnbox(titleColor);
    }
    if ((dirtyFlags & 0x840L) != 0) {
          // A null tint, for example, yields 0 below, while a tint that is set is unboxed and
          // passed on unchanged.
          progressTintProgressTint1mProgressTint3 = (progressTint == null);
      // bits 0x2000 / 0x1000 record whether the progress tint was null
      if((dirtyFlags & 0x840L) != 0) {
        if(progressTintProgressTint1mProgressTint3) {
                dirtyFlags |= 0x2000L;
        }
        else {
                dirtyFlags |= 0x1000L;
        }
      }
    }
    if ((dirtyFlags & 0x900L) != 0) {
          // The image is shown only when an icon is set, so setIcon(null) clears the drawable and
          // passes false for visibility.
          buttonTextInt0Int8 = (icon != null);
    }
    if((dirtyFlags & 0x840L) != 0) {
          progressTintProgressTint1mProgressTint = (progressTintProgressTint1mProgressTint3) ? 0 : progressTint;
    }
    // Every mask pairs one variable bit with 0x800, so a full rebind pushes every value, nulls
    // included; 0xa00, for example, is buttonText (0x200) plus 0x800.
    if ((dirtyFlags & 0xa00L) != 0) {
          button.setButtonText(buttonText);
    }
    if ((dirtyFlags & 0x880L) != 0) {
          button.setButtonTextColor(buttonTextColor);
    }
    if ((dirtyFlags & 0x802L) != 0) {
          button.setColorRipple(rippleColor);
    }
    if ((dirtyFlags & 0xc00L) != 0) {
          button.setIsButtonVisible(buttonVisible);
    }
    if ((dirtyFlags & 0x800L) != 0) {
          // Runs only on a full rebind; the constructor's invalidateAll() sets this bit for the
          // first pass.
          button.setOnClick(clickListener);
    }
    if ((dirtyFlags & 0x840L) != 0) {
          button.setProgressTint(progressTintProgressTint1mProgressTint);
    }
    if ((dirtyFlags & 0x804L) != 0) {
          // toggleLoading goes to the button as a boxed Boolean, null included.
          button.setToggleProgress(toggleLoading);
    }
    if ((dirtyFlags & 0x810L) != 0) {
          ViewUtils.setAutomationId(button, automationId);
    }
    if ((dirtyFlags & 0x900L) != 0) {
          image.setImageDrawable(icon);
          ViewUtils.setVisible(image, buttonTextInt0Int8);
    }
    if ((dirtyFlags & 0x808L) != 0) {
          TextViewBindingAdapter.setText(title, subtitle);
    }
    if ((dirtyFlags & 0x801L) != 0) {
          title.setTextColor(titleTitleColor);
    }
  }
}
