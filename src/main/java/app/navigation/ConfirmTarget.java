/*
 * Data-free NavigationTarget whose shared INSTANCE has isDismissable set to true.
 */
package app.navigation;

public final class ConfirmTarget extends NavigationTarget {
    public static final ConfirmTarget INSTANCE = new ConfirmTarget(true);

    public ConfirmTarget(boolean isDismissable) {
        super(isDismissable);
    }
}
