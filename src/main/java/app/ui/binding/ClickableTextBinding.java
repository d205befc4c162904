/*
 * Binds a DebugItemModel to a clickable row: the root layout gets a click listener that runs the
 * debug item's action, one text view shows the model's text and the other an optional sub text.
 * Both texts share one color chosen per item, the model's textColor for a dangerous item and the
 * button surface color from ThemeStore.themeFlow otherwise. Dirty bits 0x1 (theme), 0x2 (model)
 * and 0x4 (full rebind) come from onFieldChange, setVariable and invalidateAll; executeBindings
 * adds 0x8 or 0x10 to its local copy to pick the color source.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.debug.DebugItem;
import app.debug.DebugItemModel;
import app.session2.ButtonColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import views.ViewUtils;

import kotlinx.coroutines.flow.StateFlow;

public final class ClickableTextBinding extends androidx.databinding.ViewDataBinding implements OnClickListener.Listener {
    /**
     * Built once in the constructor with source id 1; clicks come back to
     * _internalCallbackOnClick.
     */
    public final OnClickListener mCallback92;
    public DebugItemModel mViewModel;
    public long mDirtyFlags;
    public final RelativeLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public ClickableTextBinding(final View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    // The bound views are looked up before the base constructor runs.
    private ClickableTextBinding(final View view, final Object[] bindings) {
        // One observable slot, used by the theme StateFlow as local field 0.
        super(null, view, 1);
        mboundView1 = (TextView) bindings[1];
        // The all-bits value is overwritten with 0x4 when invalidateAll() runs at the end of this constructor.
        mDirtyFlags = -1L;
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView1.setTag(null);
        this.setRootTag(view);
        mCallback92 = new OnClickListener(this, 1);
        // The first executeBindings after this sees 0x4, so it wires the click listener and fills
        // both texts.
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // The model is read at click time, so a click before any model is set does nothing;
        // sourceId is not checked.
        final DebugItemModel mViewModel = this.mViewModel;
        if (mViewModel != null) {
            mViewModel.debugItem.action.invoke();
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DebugItemModel mViewModel = this.mViewModel;
        final long colorDirty = mDirtyFlags & 0x7L;
        ButtonColors buttonColors = null;
        int textColor = 0;
        String text;
        boolean visible;
        String subText;
        boolean dangerous;
        if (colorDirty != 0x0L) {
            // A theme-only change leaves text and sub text null here, but they are written only
            // under the same 0x6 condition, so the views keep their text.
            if ((mDirtyFlags & 0x6L) != 0x0L && mViewModel != null) {
                text = mViewModel.text;
                visible = mViewModel.getHasSubText();
                subText = mViewModel.subText;
            }
            else {
                visible = false;
                text = null;
                subText = null;
            }
            DebugItem item;
            if (mViewModel != null) {
                item = mViewModel.debugItem;
            }
            else {
                item = null;
            }
            if (item != null) {
                dangerous = item.dangerous;
            }
            else {
                dangerous = false;
            }
            // Dangerous items use the model's text color, others the button surface color.
            if (colorDirty != 0x0L) {
                if (dangerous) {
                    // 0x10 and 0x8 exist only in this local copy and never reach the field, so
                    // hasPendingBindings never sees them.
                    mDirtyFlags |= 0x10L;
                }
                else {
                    mDirtyFlags |= 0x8L;
                }
            }
        }
        else {
            visible = false;
            dangerous = false;
            text = null;
            subText = null;
        }
        int surfaceColor;
        // The theme flow is read and registered only on the non-dangerous path, when 0x8 was added
        // above.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            final StateFlow themeFlow = ThemeStore.themeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
            ThemeColors value;
            if (themeFlow != null) {
                value = (ThemeColors) themeFlow.getValue();
            }
            else {
                value = null;
            }
            if (value != null) {
                buttonColors = value.getButtonColors();
            }
            if (buttonColors != null) {
                surfaceColor = buttonColors.getSurface();
            }
            else {
                surfaceColor = 0;
            }
        }
        else {
            surfaceColor = 0;
        }
        // Example: after invalidateAll with a dangerous item the local flags become 0x14, the
        // theme branch is skipped and both views take mViewModel.textColor; a non-dangerous item
        // gives 0xC and the button surface color, or 0 when there is no theme value.
        final int dangerousColor = (mDirtyFlags & 0x10L) != 0x0L && mViewModel != null ? mViewModel.textColor : 0;
        final long textColorDirty = mDirtyFlags & 0x7L;
        if (textColorDirty != 0x0L) {
            if (dangerous) {
                textColor = dangerousColor;
            }
            else {
                textColor = surfaceColor;
            }
        }
        // mCallback92 never changes, so it is attached only on a full rebind.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            mboundView0.setOnClickListener(mCallback92);
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, subText);
            ViewUtils.setVisible(mboundView2, visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, text);
        }
        if (textColorDirty != 0x0L) {
            mboundView2.setTextColor(textColor);
            mboundView1.setTextColor(textColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0x0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                final StateFlow flow = (StateFlow) object;
                // Returning true makes the base class schedule a rebind that reruns the color
                // choice.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The model is not registered as an observable, so changes inside it show only after
        // another setVariable or invalidateAll.
        if (64 == variableId) {
            this.mViewModel = (DebugItemModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(64);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
