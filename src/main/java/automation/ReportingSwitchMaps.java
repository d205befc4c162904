/*
 * Table from analytics EventType ordinal to a case number, built once in the static initializer.
 * Sixteen constants get the numbers 1 through 16 in the order listed, from REGION_ENTER to
 * IN_APP_PAGE_ACTION. Each store is guarded by its own NoSuchFieldError catch, so a constant
 * absent at run time is skipped and the rest are still filled. Slots of unlisted event types stay
 * 0.
 */
package automation;

import analytics.EventType;

public abstract class ReportingSwitchMaps {

    public static final int[] $SwitchMap$analytics$EventType;

    static {
        // The array is sized by values(), so each ordinal has an index even when no case number is
        // set for it.
        int[] map = new int[EventType.values().length];
        try {
            map[EventType.REGION_ENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.REGION_EXIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.CUSTOM_EVENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.FEATURE_FLAG_INTERACTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_DISPLAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_RESOLUTION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_BUTTON_TAP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_PERMISSION_RESULT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_FORM_DISPLAY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_FORM_RESULT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_GESTURE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_PAGER_COMPLETED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_PAGER_SUMMARY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_PAGE_SWIPE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_PAGE_VIEW.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[EventType.IN_APP_PAGE_ACTION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$analytics$EventType = map;
    }
}
