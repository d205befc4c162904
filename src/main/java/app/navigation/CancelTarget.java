/*
 * Data-free NavigationTarget whose shared INSTANCE has isDismissable set to false.
 */
package app.navigation;

public final class CancelTarget extends NavigationTarget {
    public static final CancelTarget INSTANCE = new CancelTarget(false);

    public CancelTarget(boolean isDismissable) {
        super(isDismissable);
    }
}
