/*
 * Produces one of six log lines about a schedule on demand; the string is built only when invoke
 * runs, not at construction.
 */
package automation.display;

import app.dispatch5.StringBuilderUtils;
import automation.TriggerInfo;

// Builds the log message for a schedule; kind selects the message.
public final class DisplayStatusMessage implements r50.a_2 {
    public final int kind;
    public final TriggerInfo schedule;

    public DisplayStatusMessage(TriggerInfo schedule, int kind) {
        this.kind = kind;
        this.schedule = schedule;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 place the schedule id between a fixed prefix and suffix; kind 4 and every
        // other kind give only a prefix followed by the id.
        switch (this.kind) {
            case 0:
                return StringBuilderUtils.concat("Schedule ", this.schedule.scheduleId, " display adapter not ready");
            case 1:
                return StringBuilderUtils.concat("Schedule ", this.schedule.scheduleId, " display coordinator not ready");
            case 2:
                return StringBuilderUtils.concat("Schedule ", this.schedule.scheduleId, " missed additional audience check.");
            case 3:
                return StringBuilderUtils.concat("Schedule ", this.schedule.scheduleId, " part of experiment.");
            case 4:
                return StringBuilderUtils.concatPair("Displaying message ", this.schedule.scheduleId);
            // Any kind other than 0 to 4 reports a failed adapter lookup.
            default:
                return StringBuilderUtils.concatPair("Failed to resolve adapter ", this.schedule.scheduleId);
        }
    }
}
