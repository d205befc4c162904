package app.gardatra;

import app.storage.BuilderUtils;

/**
 * A GardaTraState that carries a session count, compares and hashes by that count alone, and
 * prints it in its string form.
 */
public final class ShowThankYouScreen implements GardaTraState {
    public final int sessionCount;

    public ShowThankYouScreen(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShowThankYouScreen) {
            return this.sessionCount == ((ShowThankYouScreen) obj).sessionCount;
        }
        return false;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a count of 3 hashes to 3.
        return Integer.hashCode(this.sessionCount);
    }

    public final String toString() {
        return BuilderUtils.concatWithInt(this.sessionCount, "ShowThankYouScreen(sessionCount=", ")");
    }
}
