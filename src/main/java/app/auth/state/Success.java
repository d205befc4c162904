/*
 * Success variant of BookingsState that carries the bookings list. Equality, hash code and text
 * output all come from that list alone, so two Success values holding equal lists compare equal.
 */
package app.auth.state;

import java.util.ArrayList;

public final class Success implements BookingsState {
    public final ArrayList bookings;

    public Success(ArrayList bookings) {
        this.bookings = bookings;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Success) {
                final Success otherSuccess = (Success) other;
                // A null bookings list makes this call, and hashCode, throw NullPointerException.
                if (bookings.equals(otherSuccess.bookings)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return bookings.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(bookingsData=" + bookings + ")";
    }
}
