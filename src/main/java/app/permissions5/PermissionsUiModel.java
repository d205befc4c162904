/*
 * Immutable UI state for the permissions screen that holds only a loading flag, with value
 * equality, so two models with the same flag are equal.
 */
package app.permissions5;

public final class PermissionsUiModel {
    public final boolean isLoading;

    public PermissionsUiModel(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PermissionsUiModel) && this.isLoading == ((PermissionsUiModel) obj).isLoading;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash follows the flag, so equal models hash alike.
        return Boolean.hashCode(this.isLoading);
    }

    @Override // java.lang.Object
    public final String toString() {
        boolean isLoading = this.isLoading;
        return "PermissionsUiModel(isLoading=" + isLoading + ")";
    }
}
