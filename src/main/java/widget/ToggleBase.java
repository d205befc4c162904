/*
 * Abstract base that holds the button which toggle adapters such as ButtonToggle drive through
 * four abstract methods: read and set checked state, set enabled state, and set a change listener.
 */
package widget;

import android.widget.Button;

public abstract class ToggleBase {
    public final Button button;

    public ToggleBase(Button button) {
        this.button = button;
    }

    public abstract boolean isChecked2();

    public abstract void setChecked2(boolean z);

    public abstract void setEnabled2(boolean z);

    public abstract void setOnCheckedChangeListener2(CheckedChangeListener checkedChangeListener);
}
