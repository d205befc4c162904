/*
 * Event with no fields: any two instances are equal, each hashes to Boolean.hashCode(true), and
 * toString reports consumed=true as a fixed value.
 */
package app.events;

public final class ConsumeActivityBackPressEvent extends AppEvent {
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConsumeActivityBackPressEvent) && true;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "ConsumeActivityBackPress(consumed=true)";
    }
}
