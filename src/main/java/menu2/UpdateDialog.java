/*
 * Dialog state pairing an update type with a list of documents, with equality and hashing over
 * both.
 */
package menu2;

import java.util.ArrayList;

import updates.UpdateType;

public final class UpdateDialog implements DialogState {
    public final UpdateType state;
    public final ArrayList documents;

    public UpdateDialog(UpdateType state, ArrayList documents) {
        this.state = state;
        this.documents = documents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDialog)) {
            return false;
        }
        UpdateDialog other = (UpdateDialog) obj;
        // state is compared by reference, then documents by List.equals, which needs equal
        // elements in the same order.
        if (state != other.state) {
            return false;
        }
        return documents.equals(other.documents);
    }

    @Override
    public final int hashCode() {
        // For a documents hash of 5 and a state hash of 2, this gives 5 + 62 = 67.
        return documents.hashCode() + (state.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UpdateDialog(state=" + state + ", documents=" + documents + ")";
    }
}
