/*
 * Data-free NavigationTarget whose shared INSTANCE has isDismissable set to false.
 */
package app.navigation;

public final class RetryTarget extends NavigationTarget {
    public static final RetryTarget INSTANCE = new RetryTarget(false);

    public RetryTarget(boolean isDismissable) {
        super(isDismissable);
    }
}
