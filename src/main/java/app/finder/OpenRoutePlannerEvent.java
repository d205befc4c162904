/*
 * Field-free finder event; callers use its single shared INSTANCE.
 */
package app.finder;

public final class OpenRoutePlannerEvent extends FinderEvent {
    public static final OpenRoutePlannerEvent INSTANCE = new OpenRoutePlannerEvent();
}
