/*
 * ScheduleState subtype whose only addition is one shared static INSTANCE.
 */
package app.charging7;

public final class DefaultDebugItem extends ScheduleState {
    public static final DefaultDebugItem INSTANCE = new DefaultDebugItem();
}
