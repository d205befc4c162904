/*
 * Data-free NavigationTarget whose shared INSTANCE has isDismissable set to false.
 */
package app.navigation;

public final class DismissTarget extends NavigationTarget {
    public static final DismissTarget INSTANCE = new DismissTarget(false);

    public DismissTarget(boolean isDismissable) {
        super(isDismissable);
    }
}
