/*
 * Persists opt-out choices as boolean preferences: a general flag and a separate city/country
 * flag, where the latter reads as set whenever either one is true. Changes to the general flag are
 * pushed to listeners kept in a static list, so every instance shares those listeners and the lock
 * guarding them.
 */
package com.quatato.android.infrastructure.features.optout;

import com.quatato.android.domain.functional.Action;
import com.quatato.android.domain.functional.Unit;
import com.quatato.android.services.features.optout.OptOut;
import com.quatato.interfaces.SimplePreferenceManager;

import java.util.LinkedList;
import java.util.List;

public final class SharedPreferenceOptOut implements OptOut {

    private static final List<Action<Boolean>> onChanges = new LinkedList<>();
    private static final Object lock = new Object();
    private static final Object cityCountryLock = new Object();

    private final SimplePreferenceManager preferenceManager;

    public SharedPreferenceOptOut(SimplePreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    @Override
    public void cityCountry(boolean value) {
        synchronized (cityCountryLock) {
            preferenceManager.putBooleanProperty("KEY_OPT_OUT_CITY_COUNTRY", value);
        }
    }

    @Override
    public boolean isCityCountryTrue() {
        synchronized (cityCountryLock) {
            // General opt-out takes precedence: with KEY_OPT_OUT true this returns true even when
            // the city/country flag is false.
            return preferenceManager.getBooleanProperty("KEY_OPT_OUT") ||
                    preferenceManager.getBooleanProperty("KEY_OPT_OUT_CITY_COUNTRY");
        }
    }

    @Override
    public boolean isTrue() {
        synchronized (lock) {
            return preferenceManager.getBooleanProperty("KEY_OPT_OUT");
        }
    }

    @Override
    public void opt(boolean value) {
        synchronized (lock) {
            preferenceManager.putBooleanProperty("KEY_OPT_OUT", value);
            // Iterates over a copy, so an action that subscribes or unsubscribes during
            // notification does not alter the list being walked; the reentrant lock lets such a
            // call proceed on the same thread.
            for (Action<Boolean> action: new LinkedList<>(onChanges)) {
                action.apply(value);
            }
        }
    }

    @Override
    public Unit subscribe(Action<Boolean> onChange, boolean notifyCurrent) {
        if (notifyCurrent) {
            // The current value is delivered before the listener is registered.
            onChange.apply(isTrue());
        }
        synchronized (lock) {
            onChanges.add(onChange);
            return new Unit() {
                @Override
                public void apply() {
                    synchronized (lock) {
                        // Removes the last matching entry, so an action subscribed twice is
                        // dropped once per apply.
                        int lastIndexOf = onChanges.lastIndexOf(onChange);
                        onChanges.remove(lastIndexOf);
                    }
                }
            };
        }
    }
}
