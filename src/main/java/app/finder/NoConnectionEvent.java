/*
 * Finder event without state, provided through one static INSTANCE.
 */
package app.finder;

public final class NoConnectionEvent extends FinderEvent {
    public static final NoConnectionEvent INSTANCE = new NoConnectionEvent();
}
