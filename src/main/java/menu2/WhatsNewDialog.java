/*
 * Dialog state wrapping a list of documents; equality and hash come straight from the list.
 */
package menu2;

import java.util.ArrayList;

public final class WhatsNewDialog implements DialogState {
    public final ArrayList documents;

    public WhatsNewDialog(ArrayList documents) {
        this.documents = documents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WhatsNewDialog)) {
            return false;
        }
        WhatsNewDialog other = (WhatsNewDialog) obj;
        // List equality is element-wise and order-sensitive, so the same documents in a different
        // order are not equal.
        return documents.equals(other.documents);
    }

    @Override
    public final int hashCode() {
        return documents.hashCode();
    }

    @Override
    public final String toString() {
        return "WhatsNewDialog(documents=" + documents + ")";
    }
}
