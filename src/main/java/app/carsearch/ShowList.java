package app.carsearch;

import java.util.ArrayList;

public final class ShowList implements SearchState {
    public final ArrayList items;

    public ShowList(ArrayList arrayList) {
        this.items = arrayList;
    }

    /**
     * Equality follows the list contents, so states with equal items compare equal and hash alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowList) && this.items.equals(((ShowList) obj).items);
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        return "ShowList(items=" + this.items + ")";
    }
}
