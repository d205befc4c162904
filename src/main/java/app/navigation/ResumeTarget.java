/*
 * Data-free NavigationTarget whose shared INSTANCE has isDismissable set to false.
 */
package app.navigation;

public final class ResumeTarget extends NavigationTarget {
    public static final ResumeTarget INSTANCE = new ResumeTarget(false);

    public ResumeTarget(boolean isDismissable) {
        super(isDismissable);
    }
}
