/*
 * A shared two-argument function that turns a Color2 into its saved form through
 * ColorUtils.toColor.
 */
package app.navstate;

import app.savedstate.StyleScope;

import functions.Function2;

import graphics.Color2;
import graphics.ColorUtils;

/** Saves a color value; the value 16 is saved as false. */
public final class SpanStyleMerger implements Function2 {
    public static final SpanStyleMerger INSTANCE = new SpanStyleMerger();

    @Override
    public final Object invoke(Object scope, Object color) {
        StyleScope styleScope = (StyleScope) scope;
        long value = ((Color2) color).value;
        // The check runs before conversion, so this value never reaches ColorUtils.
        if (value == 16L) {
            return Boolean.FALSE;
        }
        return ColorUtils.toColor(value);
    }
}
