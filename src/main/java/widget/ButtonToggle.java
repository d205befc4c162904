/*
 * Adapter that gives two kinds of button one toggle interface. Kind 0 treats the wrapped button as
 * a CheckableButton, and any other kind treats it as a SwitchCompat. Each method forwards checked
 * state, enabled state or listener registration to the matching type. The button passed in must
 * match the type its kind expects, or the casts throw ClassCastException.
 */
package widget;

import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

public final class ButtonToggle extends ToggleBase {
    /**
     * 0 selects the CheckableButton branch; every other value selects SwitchCompat.
     */
    public final int kind;

    public ButtonToggle(Button button, int kind) {
        super(button);
        this.kind = kind;
    }

    @Override
    public final boolean isChecked2() {
        switch (this.kind) {
            case 0:
                // Reads the checked field directly, while the switch branch calls isChecked().
                return ((CheckableButton) this.button).checked;
            default:
                return ((SwitchCompat) this.button).isChecked();
        }
    }

    @Override
    public final void setChecked2(boolean checked) {
        switch (this.kind) {
            case 0:
                ((CheckableButton) this.button).setChecked(checked);
                return;
            default:
                ((SwitchCompat) this.button).setChecked(checked);
                return;
        }
    }

    @Override
    public final void setEnabled2(boolean enabled) {
        switch (this.kind) {
            case 0:
                ((CheckableButton) this.button).setEnabled(enabled);
                return;
            default:
                ((SwitchCompat) this.button).setEnabled(enabled);
                return;
        }
    }

    @Override
    public final void setOnCheckedChangeListener2(CheckedChangeListener checkedChangeListener) {
        switch (this.kind) {
            case 0:
                Button button = this.button;
                // A non-null listener is wrapped in an adapter object before being set; null
                // clears any listener on the button.
                if (checkedChangeListener != null) {
                    ((CheckableButton) button).setOnCheckedChangeListener(new com.google.gson.internal.d_2(checkedChangeListener, 7));
                    return;
                }
                ((CheckableButton) button).setOnCheckedChangeListener(null);
                return;
            default:
                Button button2 = this.button;
                // Same rule for the switch: wrap a non-null listener, clear on null.
                if (checkedChangeListener != null) {
                    ((SwitchCompat) button2).setOnCheckedChangeListener(new com.google.android.material.chip.a_2(checkedChangeListener, 1));
                    return;
                }
                ((SwitchCompat) button2).setOnCheckedChangeListener(null);
                return;
        }
    }
}
