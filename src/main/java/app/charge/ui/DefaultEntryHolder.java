/*
 * Holds one shared t1.h1_2 instance, created when this class initializes.
 */
package app.charge.ui;

public abstract class DefaultEntryHolder {
    public static final t1.h1_2 defaultEntry = new t1.h1_2();
}
