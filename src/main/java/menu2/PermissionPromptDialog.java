/*
 * Dialog state carrying one count; two instances are equal exactly when their counts match, and
 * the hash is the count's own Integer hash.
 */
package menu2;

import app.storage.BuilderUtils;

public final class PermissionPromptDialog implements DialogState {
    public final int alreadyShownCount;

    public PermissionPromptDialog(int alreadyShownCount) {
        this.alreadyShownCount = alreadyShownCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionPromptDialog)) {
            return false;
        }
        PermissionPromptDialog other = (PermissionPromptDialog) obj;
        return alreadyShownCount == other.alreadyShownCount;
    }

    public final int hashCode() {
        return Integer.hashCode(alreadyShownCount);
    }

    public final String toString() {
        // The text is built from the prefix, the count and a closing parenthesis through
        // BuilderUtils.concatWithInt.
        return BuilderUtils.concatWithInt(alreadyShownCount, "PermissionPromptDialog(alreadyShownCount=", ")");
    }
}
