/*
 * Binds a tutorial item context to an icon and three text views, coloring the texts from the
 * app-wide theme in ThemeStore.themeFlow. Two observables feed it: the theme StateFlow, registered
 * as local field 0 inside executeBindings, and the item context, registered as local field 1 in
 * bind. A change from either arrives in onFieldChange, which sets that source's dirty bit, while
 * bind and invalidateAll set bits directly. executeBindings takes and clears the bits under the
 * lock, reads item data and theme colors only for the dirty groups, then writes the views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravara.ev.R;

import app.automation.model.ViewBindingAdapters;
import app.session2.ButtonColors;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import views.ViewUtils;
import listitems.TutorialItem;
import listitems.TutorialItemContext;

import kotlinx.coroutines.flow.StateFlow;

public final class ChargeSessionBinding extends ZendaVoBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: theme flow, bit 1: item, bit 2: full rebind.
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.barrier, 5);
    }

    public ChargeSessionBinding(final androidx.databinding.DataBindingComponent component, final View view, final AppCompatImageView appCompatImageView, final TextView textView,
            final TextView textView2, final TextView textView3) {
        super(component, view, appCompatImageView, textView, textView2, textView3);
    }

    @Override
    public final void bind(final TutorialItemContext item) {
        // Registering before storing makes later changes of this item reach onFieldChange as local
        // field 1; a new item replaces the earlier registration in that slot.
        this.updateRegistration(1, item);
        this.tutorialItemContext = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Property id 64 is the same id setVariable accepts, so observers of this binding learn
        // that the item changed.
        this.notifyPropertyChanged(64);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TutorialItemContext itemContext = this.tutorialItemContext;
        // 0x5 is the theme bit plus the full-rebind bit, and 0x6 below is the item bit plus the
        // full-rebind bit. After invalidateAll() sets 0x4, both groups run.
        final long themeDirty = mDirtyFlags & 0x5L;
        TutorialItem item = null;
        Drawable drawable = null;
        int textActionId = 0;
        int mutedColor;
        int surface;
        int errorColor;
        int buttonMutedColor;
        if (themeDirty != 0x0L) {
            final StateFlow themeFlow = ThemeStore.themeFlow;
            // Registering on each theme pass keeps the listener on the current
            // ThemeStore.themeFlow, so a newly emitted value comes back through onFieldChange as
            // local field 0.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow);
            ThemeColors value;
            if (themeFlow != null) {
                value = (ThemeColors) themeFlow.getValue();
            }
            else {
                value = null;
            }
            SurfaceColors surfaceColors;
            ButtonColors buttonColors;
            // A null theme value leaves both color groups null, which drops all four text colors
            // to 0.
            if (value != null) {
                surfaceColors = value.getInputColors();
                buttonColors = value.getButtonColors();
            }
            else {
                buttonColors = null;
                surfaceColors = null;
            }
            if (surfaceColors != null) {
                mutedColor = surfaceColors.getMuted();
            }
            else {
                mutedColor = 0;
            }
            if (buttonColors != null) {
                surface = buttonColors.getSurface();
                errorColor = buttonColors.getError();
                buttonMutedColor = buttonColors.getMuted();
            }
            else {
                buttonMutedColor = 0;
                surface = 0;
                errorColor = 0;
            }
        }
        else {
            buttonMutedColor = 0;
            mutedColor = 0;
            surface = 0;
            errorColor = 0;
        }
        // A theme-only change (0x1) makes this mask zero, so only colors are rewritten and the
        // item's texts and icon stay as they are.
        final long itemDirty = mDirtyFlags & 0x6L;
        int subtitleId;
        int descriptionId;
        boolean hasAction;
        if (itemDirty != 0x0L) {
            // When itemContext is null, item keeps its initial null, so every resource id falls
            // back to 0 and hasAction to false.
            if (itemContext != null) {
                drawable = itemContext.getDrawable();
                item = itemContext.getTutorialItem();
            }
            else {
                drawable = null;
            }
            if (item != null) {
                subtitleId = item.getSubtitle();
                descriptionId = item.getDescription();
                textActionId = item.getTextAction();
                // Example: an item whose getAction() is null gives hasAction false, hiding the
                // title even though its text id is still set.
                hasAction = item.getAction() != null;
            }
            else {
                hasAction = false;
                subtitleId = 0;
                descriptionId = 0;
            }
        }
        else {
            hasAction = false;
            subtitleId = 0;
            descriptionId = 0;
        }
        if (itemDirty != 0x0L) {
            this.icon.setImageDrawable(drawable);
            // The int overload of setText takes a string resource id; the title gets textActionId,
            // the subtitle view descriptionId and the status view subtitleId.
            this.title.setText(textActionId);
            ViewUtils.setVisible(this.title, hasAction);
            this.subtitle.setText(descriptionId);
            this.status.setText(subtitleId);
        }
        if (themeDirty != 0x0L) {
            // Title text uses the button error color and its accent the input muted color; the
            // subtitle uses the button muted color and the status the button surface color.
            this.title.setTextColor(errorColor);
            ViewBindingAdapters.setAccentColor(this.title, mutedColor);
            this.subtitle.setTextColor(buttonMutedColor);
            this.status.setTextColor(surface);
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
            // Bit 0x4 alone is enough because both masks include it.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only fieldId 0 marks a source dirty; any other field id or unknown local id returns
        // false, and the base class then requests no rebind.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                final StateFlow flow = (StateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final TutorialItemContext item = (TutorialItemContext) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (64 == variableId) {
            // The call goes through bind so that the item is also registered as local field 1.
            this.bind((TutorialItemContext) variable);
            return true;
        }
        return false;
    }
}
