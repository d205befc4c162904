/*
 * Four zoom levels, each holding an object made from two float bounds. Adjacent levels share a
 * bound (16, 13 and 10), so at those exact values the result is whichever level ZoomLevels.forZoom
 * checks first.
 */
package app.charging;

import compose.CreditCardEntryRoute;

import kotlin.enums.EnumEntries;

public enum ZoomLevel {
    Neighbourhood(new x50.b_2(16.0f, 100.0f)),
    District(new x50.b_2(13.0f, 16.0f)),
    City(new x50.b_2(10.0f, 13.0f)),
    ZoomedOut(new x50.b_2(0.0f, 10.0f));

    private static final EnumEntries entries = CreditCardEntryRoute.enumEntries(values());
    public static final ZoomLevels Companion = new ZoomLevels();
    private final x50.c_2 range;

    ZoomLevel(x50.c_2 range) {
        this.range = range;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final x50.c_2 getRange() {
        return this.range;
    }
}
