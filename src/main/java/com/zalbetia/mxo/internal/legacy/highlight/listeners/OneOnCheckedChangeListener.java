package com.zalbetia.mxo.internal.legacy.highlight.listeners;

import android.widget.RadioGroup;

import java.lang.reflect.Field;

/**
 * The checked-change listener of a RadioGroup, which RadioGroup keeps without a getter.
 */
public class OneOnCheckedChangeListener {

    private static final String CHECKED_CHANGE_LISTENER_FIELD_NAME = "mOnCheckedChangeListener";

    /**
     * The listener the app set on the group, or null when it has none or it can't be read.
     */
    public static RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener(RadioGroup view) {
        try {
            Field field = RadioGroup.class.getDeclaredField(CHECKED_CHANGE_LISTENER_FIELD_NAME);
            field.setAccessible(true);
            return (RadioGroup.OnCheckedChangeListener) field.get(view);
        } catch (Exception e) {
            return null;
        }
    }
}
