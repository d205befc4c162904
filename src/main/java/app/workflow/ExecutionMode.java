/*
 * Two execution modes, each holding a lowercase string. Unlike the message enums it has no
 * toJsonValue, only the value getter and getEntries.
 */
package app.workflow;

public enum ExecutionMode {
    EXECUTION("execution"), DELAY_CANCELLATION("delay_cancellation");
    private static final k50.a_2 $ENTRIES = gu.b_2.I(values());
    public static final ExecutionModeCompanion Companion = new ExecutionModeCompanion();
    private final String value;

    ExecutionMode(String str) {
        this.value = str;
    }

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getValue$urbanairship_automation() {
        return this.value;
    }
}
