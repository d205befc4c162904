/*
 * Stateless finder event offered through a single static INSTANCE.
 */
package app.finder;

public final class ResetMapEvent extends FinderEvent {
    public static final ResetMapEvent INSTANCE = new ResetMapEvent();
}
