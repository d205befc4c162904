/*
 * NavigationTarget carrying a message string; it is always dismissable.
 */
package app.navigation;

public final class MessageTarget extends NavigationTarget {
    public final String message;

    public MessageTarget(String message) {
        super(true);
        this.message = message;
    }
}
