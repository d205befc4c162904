/*
 * A checked exception that holds only a message, so callers must catch or declare it.
 */
package com.bravara.lib.mobile_ui.commons;

public final class BitmapConversionError extends Exception {
    public BitmapConversionError(String message) {
        super(message);
    }
}
