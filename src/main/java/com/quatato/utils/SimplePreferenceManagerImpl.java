/*
 * Reads and writes boolean and string preferences through the query, setBoolean and setString
 * helpers inherited from PreferenceManagerImpl. The getters fall back to false or an empty string
 * both when the lookup throws, which is logged, and when query itself yields null. The put methods
 * pass the value before the name, matching the parent's argument order.
 */
package com.quatato.utils;

import android.content.Context;

import com.quatato.interfaces.SimplePreferenceManager;
import com.quatato.sdk.logging.Logger;

public class SimplePreferenceManagerImpl extends PreferenceManagerImpl implements SimplePreferenceManager {

    public SimplePreferenceManagerImpl(final Context context, final Logger logger) {
        super(context, logger);
    }

    @Override
    public boolean getBooleanProperty(final String propName) {
        final Boolean value = query(p -> {
            try {
                return p.getBoolean(propName, false);
            } catch (final Exception e) {
                logger.error(e, null);
                return Boolean.FALSE;
            }
        });
        // Unboxing a null Boolean would throw, so null maps to false.
        return value != null ? value : false;
    }

    @Override
    public String getStringProperty(final String propName) {
        final String value = query(p -> {
            try {
                return p.getString(propName, "");
            } catch (final Exception e) {
                logger.error(e, null);
                return "";
            }
        });
        return value == null ? "" : value;
    }

    @Override
    public void putBooleanProperty(final String propName, final boolean propValue) {
        setBoolean(propValue, propName);
    }

    @Override
    public void putStringProperty(final String propName, final String propValue) {
        setString(propValue, propName);
    }
}
