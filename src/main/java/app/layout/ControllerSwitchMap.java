/*
 * Maps the ordinal of each v3_2 constant to a fixed case number from 1 to 10, so a switch can
 * branch on a stable int instead of on ordinals. The array is filled once when the class
 * initializes and is only read after that.
 */
package app.layout;

import app.pager.v3_2;

public abstract class ControllerSwitchMap {
    public static final int[] $SwitchMap$y10$v3_2;

    static {
        int[] is = new int[v3_2.values().length];
        // Each entry has its own guard. A constant missing from v3_2 at run time raises
        // NoSuchFieldError and leaves its slot at 0, which no case matches, and the remaining
        // entries still fill.
        try {
            is[v3_2.FORM_CONTROLLER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[v3_2.NPS_FORM_CONTROLLER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[v3_2.PAGER_CONTROLLER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[v3_2.CHECKBOX_CONTROLLER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[v3_2.RADIO_INPUT_CONTROLLER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[v3_2.SCORE_CONTROLLER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[v3_2.STATE_CONTROLLER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[v3_2.STORY_INDICATOR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[v3_2.VIDEO_CONTROLLER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[v3_2.ASYNC_VIEW_CONTROLLER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$y10$v3_2 = is;
    }
}
