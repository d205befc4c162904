/*
 * Data-free NavigationTarget whose shared INSTANCE has isDismissable set to true.
 */
package app.navigation;

public final class FinishTarget extends NavigationTarget {
    public static final FinishTarget INSTANCE = new FinishTarget(true);

    public FinishTarget(boolean isDismissable) {
        super(isDismissable);
    }
}
