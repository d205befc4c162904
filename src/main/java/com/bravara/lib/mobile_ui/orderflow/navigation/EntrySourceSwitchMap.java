/*
 * Builds a table from EntrySource ordinals to switch case numbers: SELECTED_FROM_API maps to 1,
 * MANUALLY_ADDED to 2, and every other ordinal stays 0.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation;

import model.EntrySource;

// Maps EntrySource ordinals to switch case numbers.
public abstract class EntrySourceSwitchMap {
    public static final int[] $SwitchMap$model$EntrySource;

    static {
        int[] ordinals = new int[EntrySource.values().length];
        // NoSuchFieldError is caught, so if a constant is absent at run time its entry stays 0.
        try {
            ordinals[EntrySource.SELECTED_FROM_API.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[EntrySource.MANUALLY_ADDED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$model$EntrySource = ordinals;
    }
}
