/*
 * Supplies a log message for a schedule on demand. The message text depends on kind, and the
 * identifier is read from the schedule each time invoke runs.
 */
package automation;

import app.dispatch5.StringBuilderUtils;
import functions.Function0;

public final class ExecutionMessageSupplier implements Function0 {

    public final SchedulingEngine schedule;
    public final int kind;

    public ExecutionMessageSupplier(SchedulingEngine schedule, int kind) {
        this.kind = kind;
        this.schedule = schedule;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields "Executing schedule <id>". Any other value, for example 1, yields "Failed
        // to execute automation: <id>".
        if (this.kind == 0) {
            return StringBuilderUtils.concat("Executing schedule ", schedule.schedule.identifier);
        } else {
            return StringBuilderUtils.concat("Failed to execute automation: ", schedule.schedule.identifier);
        }
    }
}
