/*
 * Stateless finder event, held in one static INSTANCE for reuse.
 */
package app.finder;

public final class OpenSearchEvent extends FinderEvent {
    public static final OpenSearchEvent INSTANCE = new OpenSearchEvent();
}
