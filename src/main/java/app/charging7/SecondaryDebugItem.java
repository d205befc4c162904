/*
 * ScheduleState subtype whose only addition is one shared static INSTANCE field.
 */
package app.charging7;

public final class SecondaryDebugItem extends ScheduleState {
    public static final SecondaryDebugItem INSTANCE = new SecondaryDebugItem();
}
