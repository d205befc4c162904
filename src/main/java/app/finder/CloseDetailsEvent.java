/*
 * Stateless finder event with no fields, offered as one shared INSTANCE.
 */
package app.finder;

public final class CloseDetailsEvent extends FinderEvent {
    public static final CloseDetailsEvent INSTANCE = new CloseDetailsEvent();
}
