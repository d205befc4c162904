/*
 * Captures the text of the checked button in a RadioGroup by installing itself as the group's
 * checked-change listener. It forwards each event to the listener it replaced, then submits the
 * text through the delayed, trackable send. Ejecting puts the replaced listener back.
 */
package com.zalbetia.mxo.internal.runtime.capture;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalbetia.mxo.internal.legacy.highlight.listeners.OneOnCheckedChangeListener;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

class RadioGroupSubmitCapture extends RapidChangesFilterCapture<RadioGroup.OnCheckedChangeListener, RadioGroup> implements RadioGroup.OnCheckedChangeListener {

    protected RadioGroupSubmitCapture(String interactionPath, String elementPath) {
        super(interactionPath, elementPath);
    }

    @Override
    public void eject(View v) throws ClassCastException {
        super.eject(v);
        RadioGroup rg = (RadioGroup) v;
        // Restores the listener saved at inject time; a null delegate simply removes the listener.
        rg.setOnCheckedChangeListener(delegate);
    }

    @Override
    public void inject(View view, String interactionPath, String elementPath) {
        if (!RadioGroup.class.isAssignableFrom(view.getClass())) {
            ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance())
                    .error(null, () -> "View should be a RadioGroup sibling");
        }
        RadioGroup rg = (RadioGroup) view;
        RadioGroup.OnCheckedChangeListener origListener = extractDelegate(rg);

        // If this capture is already installed, saving it as delegate would make onCheckedChanged
        // call itself endlessly, so the swap is skipped.
        if (origListener != this) {
            delegate = origListener;
            rg.setOnCheckedChangeListener(this);
        }
    }

    /**
     * The previous listener runs first, so app behaviour is unchanged. A checkedId with no
     * matching view is submitted as an empty string.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (delegate != null) {
            delegate.onCheckedChanged(group, checkedId);
        }
        RadioButton selectedView = group.findViewById(checkedId);

        if (selectedView != null) {
            submit(selectedView.getText().toString(), true);
        } else {
            submit("", true);
        }
    }

    @Override
    protected RadioGroup.OnCheckedChangeListener extractDelegate(RadioGroup view) {
        return OneOnCheckedChangeListener.getOnCheckedChangeListener(view);
    }
}
