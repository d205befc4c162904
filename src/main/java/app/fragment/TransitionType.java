/*
 * Lists the screen transition styles. Each holds four animation resource ids, in the order enter,
 * exit, popEnter, popExit, read through the getters.
 */
package app.fragment;

import com.bravara.ev.R;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TransitionType {
    SLIDE_HORIZONTAL(R.anim.translate_in_from_right, R.anim.translate_out_to_left, R.anim.translate_in_from_left, R.anim.translate_out_to_right),
    /**
     * Uses step animations for enter and popExit, with plain fades for exit and popEnter.
     */
    SLIDE_VERTICAL(R.anim.step_level_up_transition, R.anim.fade_out, R.anim.fade_in, R.anim.step_level_down_transition),
    /**
     * Uses 0 for both enter animations and fade_out for both exits.
     */
    NONE(0, R.anim.fade_out, 0, R.anim.fade_out);

    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;
    /**
     * Built once from values() when the enum class initialises; getEntries returns this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private TransitionType(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public final int getEnter() {
        return this.enter;
    }

    public final int getExit() {
        return this.exit;
    }

    public final int getPopEnter() {
        return this.popEnter;
    }

    public final int getPopExit() {
        return this.popExit;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
