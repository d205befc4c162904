/*
 * Data-free NavigationTarget whose shared INSTANCE has isDismissable set to false.
 */
package app.navigation;

public final class SkipTarget extends NavigationTarget {
    public static final SkipTarget INSTANCE = new SkipTarget(false);

    public SkipTarget(boolean isDismissable) {
        super(isDismissable);
    }
}
