/*
 * A singleton Outcome variant: every UserDismissed equals every other UserDismissed, hashCode is a
 * fixed constant, and toString returns the name.
 */
package outcome;

import app.automation.model.Outcome;

public final class UserDismissed extends Outcome {
    public static final UserDismissed INSTANCE = new UserDismissed();
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserDismissed)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1442197870;
    }

    @Override
    public final String toString() {
        return "UserDismissed";
    }
}
