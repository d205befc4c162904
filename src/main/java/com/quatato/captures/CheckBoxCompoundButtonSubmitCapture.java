/*
 * Wraps a compound button's checked-change listener so each toggle is reported as ON or OFF while
 * the button's existing listener still runs. inject reads the current listener from the button's
 * private field by reflection, keeps it as delegate and installs this object in its place; eject
 * puts the delegate back. extractDelegate must run before extractFailed is read.
 */
package com.quatato.captures;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.quatato.OneInternalProvider;

import java.lang.reflect.Field;

public class CheckBoxCompoundButtonSubmitCapture extends RapidChangesFilterCapture<CompoundButton.OnCheckedChangeListener, CompoundButton> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Name of the private CompoundButton field that extractDelegate reads by reflection.
     */
    private static final String CHECKED_CHANGE_LISTENER_FIELD_NAME = "mOnCheckedChangeListener";

    /**
     * Reset on each extractDelegate call, so a button with no listener can be told apart from a
     * failed read.
     */
    private boolean extractFailed;

    protected CheckBoxCompoundButtonSubmitCapture(String captureId, String captureName) {
        super(captureId, captureName);
    }

    @Override
    public void eject(View view) throws ClassCastException {
        // Reinstalls the listener saved during inject, which may be null, undoing the wrapping.
        super.eject(view);
        ((CompoundButton) view).setOnCheckedChangeListener(delegate);
    }

    @Override
    public void inject(View view, String data, String dataFormatter) {
        if (!CompoundButton.class.isAssignableFrom(view.getClass())) {
            OneInternalProvider.getLogger().error(null, () -> "View should be a CheckBox sibling");
            return;
        }
        CompoundButton checkBox = (CompoundButton) view;
        CompoundButton.OnCheckedChangeListener existingDelegate = extractDelegate(checkBox);
        if (extractFailed) {
            OneInternalProvider.getLogger().error(null, () -> "Could not read the existing checked change listener");
            return;
        }
        // Skipping when this object is already the listener stops a repeated inject from making it
        // its own delegate, which would recurse endlessly in onCheckedChanged.
        if (existingDelegate != this) {
            delegate = existingDelegate;
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        if (delegate != null) {
            delegate.onCheckedChanged(buttonView, b);
        }
        final String data = b ? "ON" : "OFF";
        // The flag is true only when a RadioButton becomes checked, not when it is unchecked or
        // for other button types.
        submit(data, b && buttonView instanceof RadioButton);

    }


    @Override
    protected CompoundButton.OnCheckedChangeListener extractDelegate(CompoundButton checkBox) {
        Class<?> tClass;
        extractFailed = false;
        try {
            tClass = checkBox.getClass();

            // getDeclaredField looks only at the class itself, so the walk climbs from the
            // concrete subclass to CompoundButton, where the field is declared.
            while (tClass != CompoundButton.class) {
                tClass = tClass.getSuperclass();
            }

            Field field = tClass.getDeclaredField(CHECKED_CHANGE_LISTENER_FIELD_NAME);
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(checkBox);
        } catch (Exception e) {
            // Any failure, such as a missing or inaccessible field, marks the read as failed and
            // returns null.
            extractFailed = true;
            e.printStackTrace();
        }

        return null;
    }

}
