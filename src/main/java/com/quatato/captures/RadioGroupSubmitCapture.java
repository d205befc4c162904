/*
 * Wraps a RadioGroup's checked-change listener so each selection still reaches the app's own
 * listener. Each selection is also submitted through the rapid-change filter, as the checked
 * button's text with a tracking point. Eject puts the original listener back.
 */
package com.quatato.captures;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quatato.OneInternalProvider;
import com.quatato.highlight.listeners.OneOnCheckedChangeListener;

class RadioGroupSubmitCapture extends RapidChangesFilterCapture<RadioGroup.OnCheckedChangeListener, RadioGroup>
        implements RadioGroup.OnCheckedChangeListener {

    protected RadioGroupSubmitCapture(String interactionPath, String elementId) {
        super(interactionPath, elementId);
    }

    /**
     * After the base class cancels a send submitted within its 150 ms threshold, the saved
     * delegate is restored as the group's listener.
     */
    @Override
    public void eject(View view) throws ClassCastException {
        super.eject(view);
        RadioGroup radioGroup = (RadioGroup) view;
        radioGroup.setOnCheckedChangeListener(delegate);
    }

    @Override
    public void inject(View view, String elementId, String interactionPath) {
        if (!RadioGroup.class.isAssignableFrom(view.getClass())) {
            OneInternalProvider.getLogger().error(null, () -> {
                return "View should be a RadioGroup sibling";
            });
        }
        RadioGroup radioGroup = (RadioGroup) view;
        RadioGroup.OnCheckedChangeListener changeListener = extractDelegate(radioGroup);
        // Skips re-wrapping when this capture is already installed; otherwise it would become its
        // own delegate and recurse in onCheckedChanged.
        if (changeListener != this) {
            delegate = changeListener;
            radioGroup.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (delegate != null) {
            delegate.onCheckedChanged(radioGroup, i);
        }
        RadioButton checked = (RadioButton) radioGroup.findViewById(i);
        // When no child has the reported id, an empty string is submitted so the cleared choice is
        // still recorded.
        if (checked != null) {
            String data = checked.getText().toString();
            submit(data, true);
        } else {
            submit("", true);
        }
    }

    @Override
    protected RadioGroup.OnCheckedChangeListener extractDelegate(RadioGroup view) {
        return OneOnCheckedChangeListener.getOnCheckedChangeListener(view);
    }
}
