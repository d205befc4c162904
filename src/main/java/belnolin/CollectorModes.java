/*
 * Two distinct CollectorMode constants, Default and Alternate, told apart only by reference
 * identity.
 */
package belnolin;

public final class CollectorModes implements CollectorMode {
    public static final CollectorModes Default = new CollectorModes();
    public static final CollectorModes Alternate = new CollectorModes();
}
