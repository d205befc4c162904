/*
 * NavigationTarget with no data; its shared INSTANCE is not dismissable.
 */
package app.navigation;

public final class BackTarget extends NavigationTarget {
    public static final BackTarget INSTANCE = new BackTarget(false);

    public BackTarget(boolean isDismissable) {
        super(isDismissable);
    }
}
