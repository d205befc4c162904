/*
 * Finder event with no fields, exposed as one shared INSTANCE.
 */
package app.finder;

public final class RequestLocationEvent extends FinderEvent {
    public static final RequestLocationEvent INSTANCE = new RequestLocationEvent();
}
