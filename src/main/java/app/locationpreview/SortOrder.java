/*
 * Two distinct CloseClickListener instances, first and second, created once in the static
 * initializer; the class declares no methods.
 */
package app.locationpreview;

public final class SortOrder implements CloseClickListener {
    public static final SortOrder first;
    public static final SortOrder second;

    static {
        SortOrder sortOrder2 = new SortOrder();
        first = sortOrder2;
        SortOrder sortOrder3 = new SortOrder();
        second = sortOrder3;
    }
}
