/*
 * Binds a clickable row with primary and secondary text views to nine plain variables: two texts,
 * two text colors, two icon tints, a background tint, a start icon and a click callback. Each
 * setter stores its value, sets one bit in mDirtyFlags (1 through 256) and requests a rebind,
 * while invalidateAll sets 512 for a full refresh. executeBindings snapshots and clears the bits,
 * then applies each value only when its own bit or 512 is set. Clicks on the root layout reach
 * _internalCallbackOnClick, which runs the current callback.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.automation.model.ViewBindingAdapters;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;

public final class TextIconBinding extends androidx.databinding.ViewDataBinding implements OnClickListener.Listener {
    public static final int emptyBindingIndex;

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView primaryTextView;
    public final AppCompatTextView secondaryTextView;
    /**
     * Dispatches to _internalCallbackOnClick with id 1; it is set on rootLayout during
     * full-refresh passes.
     */
    public final OnClickListener clickListener;
    public Drawable mIcon;
    /**
     * Read at click time rather than bound: bit 128 is tested nowhere in executeBindings, so a new
     * callback takes effect without any view update.
     */
    public kotlin.jvm.functions.Function0 mOnClick;
    public Integer mPrimaryIconColor;
    public Integer mPrimaryTextColor;
    public String mPrimaryTextValue;
    public Integer mSecondaryIconColor;
    public Integer mSecondaryTextColor;
    public String mSecondaryTextValue;
    public Integer mTintBackgroundColor;
    public long mDirtyFlags;

    static {
        emptyBindingIndex = 0;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 512 is part of every mask in executeBindings, so the next pass reapplies all
            // eight view values and the click listener.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observables are registered (zero slots in the base constructor), so no field change
        // ever triggers a rebind.
        return false;
    }

    public TextIconBinding(View root) {
        // Looks up three views: index 0 is the root layout, 1 the secondary text and 2 the primary
        // text.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    // The views are looked up before the base constructor runs.
    private TextIconBinding(View root, Object[] bindings) {
        super(null, root, 0);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[2];
        this.primaryTextView = appCompatTextView;
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[1];
        this.secondaryTextView = appCompatTextView2;
        // The invalidateAll() call below replaces this, leaving only bit 512.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        appCompatTextView.setTag(null);
        appCompatTextView2.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so setters called during the pass set bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer primaryIconColor = this.mPrimaryIconColor;
        Integer secondaryIconColor = this.mSecondaryIconColor;
        Integer tintBackgroundColor = this.mTintBackgroundColor;
        Integer secondaryTextColor = this.mSecondaryTextColor;
        String secondaryTextValue = this.mSecondaryTextValue;
        String primaryTextValue = this.mPrimaryTextValue;
        Integer primaryTextColor = this.mPrimaryTextColor;
        Drawable icon = this.mIcon;
        long primaryIconFlags = dirtyFlags & 513;
        // Each mask is one variable's bit plus 512. Example: after setPrimaryIconColor alone,
        // dirtyFlags is 1, 513 & 1 is nonzero, and only the primary tint is reapplied.
        int primaryIcon = primaryIconFlags != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(primaryIconColor) : 0;
        long secondaryIconFlags = dirtyFlags & 514;
        int secondaryIcon = secondaryIconFlags != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(secondaryIconColor) : 0;
        long tintFlags = dirtyFlags & 516;
        long secondaryColorFlags = dirtyFlags & 520;
        // safeUnbox turns a null color into 0, which as a text color is fully transparent.
        int secondaryText = secondaryColorFlags != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(secondaryTextColor) : 0;
        long secondaryValueFlags = dirtyFlags & 528;
        long primaryValueFlags = dirtyFlags & 544;
        long primaryColorFlags = dirtyFlags & 576;
        int primaryText = primaryColorFlags != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(primaryTextColor) : 0;
        long iconFlags = dirtyFlags & 768;
        if ((dirtyFlags & 512) != 0) {
            // The root layout, not the text views, receives the clicks.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (tintFlags != 0) {
            // The tint Integer is passed boxed, so a null reaches the adapter as null rather than
            // 0.
            ViewBindingAdapters.backgroundTint(this.rootLayout, null, tintBackgroundColor);
        }
        if (primaryValueFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryTextView, primaryTextValue);
        }
        if (primaryColorFlags != 0) {
            this.primaryTextView.setTextColor(primaryText);
        }
        if (primaryIconFlags != 0) {
            ViewBindingAdapters.setTint(this.primaryTextView, primaryIcon);
        }
        if (iconFlags != 0) {
            // The icon goes to secondaryTextView, not the primary one.
            AppCompatTextView textView = this.secondaryTextView;
            // setCompoundDrawablesRelative uses the drawable's current bounds, so they are set to
            // its intrinsic size first; a null icon removes the start drawable.
            if (icon != null) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            // Replace only the start drawable and keep the others.
            Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
            textView.setCompoundDrawablesRelative(icon, compoundDrawablesRelative[1], compoundDrawablesRelative[2],
                    compoundDrawablesRelative[3]);
        }
        if (secondaryValueFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryTextView, secondaryTextValue);
        }
        if (secondaryColorFlags != 0) {
            this.secondaryTextView.setTextColor(secondaryText);
        }
        if (secondaryIconFlags != 0) {
            ViewBindingAdapters.setTint(this.secondaryTextView, secondaryIcon);
        }
    }

    public final void setPrimaryIconColor(Integer num) {
        this.mPrimaryIconColor = num;
        synchronized (this) {
            // Bits accumulate until the next pass, so several setters called before it runs are
            // applied together in one pass.
            this.mDirtyFlags |= 1;
        }
        // 29 is the same variable id that setVariable maps to this setter.
        notifyPropertyChanged(29);
        requestRebind();
    }

    public final void setSecondaryIconColor(Integer num) {
        this.mSecondaryIconColor = num;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    public final void setTintBackgroundColor(Integer num) {
        this.mTintBackgroundColor = num;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    public final void setSecondaryTextColor(Integer num) {
        this.mSecondaryTextColor = num;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(61);
        requestRebind();
    }

    public final void setSecondaryTextValue(String str) {
        this.mSecondaryTextValue = str;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    public final void setPrimaryTextValue(String str) {
        this.mPrimaryTextValue = str;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    public final void setPrimaryTextColor(Integer num) {
        this.mPrimaryTextColor = num;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    public final void setOnClick(kotlin.jvm.functions.Function0 onClick) {
        this.mOnClick = onClick;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    public final void setIcon(Drawable drawable) {
        this.mIcon = drawable;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(58);
        // The drawable is applied through the 768 mask, and the pass sets bounds on this same
        // drawable object.
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        kotlin.jvm.functions.Function0 onClick = this.mOnClick;
        if (onClick != null) {
            // The result is cast to Unit and discarded; a null callback makes the click a no-op.
            kotlin.Unit result = (kotlin.Unit) onClick.invoke();
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Dispatches by variable id to the matching setter; an unknown id returns false without
        // touching any state. Example: setVariable(60, "abc") calls setSecondaryTextValue and sets
        // bit 16, so the next pass sees 528 & 16 and sets only the secondary text.
        if (29 == i) {
            setPrimaryIconColor((Integer) obj);
        } else if (59 == i) {
            setSecondaryIconColor((Integer) obj);
        } else if (48 == i) {
            setTintBackgroundColor((Integer) obj);
        } else if (61 == i) {
            setSecondaryTextColor((Integer) obj);
        } else if (60 == i) {
            setSecondaryTextValue((String) obj);
        } else if (30 == i) {
            setPrimaryTextValue((String) obj);
        } else if (31 == i) {
            setPrimaryTextColor((Integer) obj);
        } else if (38 == i) {
            setOnClick((kotlin.jvm.functions.Function0) obj);
        } else if (58 != i) {
            return false;
        } else {
            setIcon((Drawable) obj);
        }
        return true;
    }
}
