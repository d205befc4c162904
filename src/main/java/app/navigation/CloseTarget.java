/*
 * Data-free NavigationTarget whose shared INSTANCE has isDismissable set to true.
 */
package app.navigation;

public final class CloseTarget extends NavigationTarget {
    public static final CloseTarget INSTANCE = new CloseTarget(true);

    public CloseTarget(boolean isDismissable) {
        super(isDismissable);
    }
}
