/*
 * Wraps an ordered map of contact tags as a value object whose equality, hash and text all come
 * from that map.
 */
package app.tags;

import java.util.LinkedHashMap;

import app.compose.charging.ChargingScreensKt;

public final class ContactTagGroups extends ChargingScreensKt {
    public final LinkedHashMap tags;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactTagGroups)) {
            return false;
        }
        // Map equality ignores insertion order, so two maps with the same entries in a different
        // order are equal even though toString prints them differently.
        if (!this.tags.equals(((ContactTagGroups) other).tags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.tags.hashCode();
    }

    @Override
    public final String toString() {
        return "ContactTagGroups(tags=" + this.tags + ")";
    }

    /**
     * The map is stored by reference, so later changes to the caller's map show through here.
     */
    public ContactTagGroups(LinkedHashMap tags2) {
        LinkedHashMap linkedHashMap = tags2;
        this.tags = linkedHashMap;
    }
}
