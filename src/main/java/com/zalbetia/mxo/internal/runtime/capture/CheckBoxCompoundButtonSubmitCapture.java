/*
 * Hooks a CompoundButton so that each checked change is submitted as "ON" or "OFF" while the app's
 * own listener keeps working. inject reads the listener already set on the button through
 * reflection, keeps it as the delegate and installs this object in its place. onCheckedChanged
 * calls the delegate first and then submits. eject puts the delegate back.
 */
package com.zalbetia.mxo.internal.runtime.capture;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

import java.lang.reflect.Field;

public class CheckBoxCompoundButtonSubmitCapture extends RapidChangesFilterCapture<CompoundButton.OnCheckedChangeListener, CompoundButton> implements CompoundButton.OnCheckedChangeListener {
    private static final String CHECKED_CHANGE_LISTENER_FIELD_NAME = "mOnCheckedChangeListener";

    /**
     * Set by extractDelegate so that inject can tell a failed reflective read from a button with
     * no listener, since both return null.
     */
    private boolean extractFailed;

    protected CheckBoxCompoundButtonSubmitCapture (String interactionPath, String elementId) {
        super(interactionPath, elementId);
    }

    /**
     * Puts back the listener saved by inject, or clears it if there was none; a view that is not a
     * CompoundButton throws ClassCastException.
     */
    @Override public void eject (View v) throws ClassCastException {
        super.eject(v);
        CompoundButton compoundButton = (CompoundButton) v;
        compoundButton.setOnCheckedChangeListener(delegate);
    }

    @Override public void inject (View v, String interactionPath, String elementId) {
        if (!CompoundButton.class.isAssignableFrom(v.getClass())) {
            ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance()).error(null, () -> "View should be a CheckBox sibling");
            return;
        }
        CompoundButton compoundButton = (CompoundButton)v;
        CompoundButton.OnCheckedChangeListener listener = extractDelegate(compoundButton);
        if (extractFailed) {
            ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance()).error(null, () -> "Could not read the existing checked change listener");
            return;
        }
        // If this object is already installed, saving it as the delegate would make
        // onCheckedChanged call itself without end, so a repeated inject changes nothing.
        if (listener != this) {
            delegate = listener;
            compoundButton.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged (CompoundButton compoundButton, boolean isChecked) {
        if (delegate != null) {
            delegate.onCheckedChanged(compoundButton, isChecked);
        }
        // The second argument is true only when a radio button becomes checked; unchecking, or any
        // check box change, passes false.
        submit(isChecked ? "ON" : "OFF", isChecked && compoundButton instanceof RadioButton);
    }

    @Override protected CompoundButton.OnCheckedChangeListener extractDelegate (CompoundButton view) {
        // get checked change listener from base CompoundButton class
        extractFailed = false;
        try {
            Class<?> baseOnCheckedChangeListenerHoldingClass = view.getClass();
            // getDeclaredField only sees fields declared on that exact class, so the loop climbs
            // from a subclass such as CheckBox up to CompoundButton, where the private field is
            // declared.
            while (baseOnCheckedChangeListenerHoldingClass != CompoundButton.class) {
                baseOnCheckedChangeListenerHoldingClass = baseOnCheckedChangeListenerHoldingClass.getSuperclass();
            }
            Field listenerField = baseOnCheckedChangeListenerHoldingClass.getDeclaredField(CHECKED_CHANGE_LISTENER_FIELD_NAME);
            listenerField.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) listenerField.get(view);
        } catch (Exception e) {
            // Any failure, such as a missing field, is caught here and flagged rather than thrown.
            extractFailed = true;
            e.printStackTrace();
            return null;
        }
    }
}
