/*
 * Event with no fields: every instance equals every other, all hash to 0, and toString reports
 * viewToUnfocus as null.
 */
package app.events;

public final class CloseKeyboardFromActivityEvent extends AppEvent {
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof CloseKeyboardFromActivityEvent);
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "CloseKeyBoardFromActivityEvent(viewToUnfocus=null)";
    }
}
