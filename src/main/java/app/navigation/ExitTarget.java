/*
 * Data-free NavigationTarget whose shared INSTANCE has isDismissable set to true.
 */
package app.navigation;

public final class ExitTarget extends NavigationTarget {
    public static final ExitTarget INSTANCE = new ExitTarget(true);

    public ExitTarget(boolean isDismissable) {
        super(isDismissable);
    }
}
