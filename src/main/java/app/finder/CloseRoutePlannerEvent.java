/*
 * Field-free finder event, exposed through a single static INSTANCE.
 */
package app.finder;

public final class CloseRoutePlannerEvent extends FinderEvent {
    public static final CloseRoutePlannerEvent INSTANCE = new CloseRoutePlannerEvent();
}
