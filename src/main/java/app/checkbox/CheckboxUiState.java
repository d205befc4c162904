/*
 * Immutable pair of a checkbox's checked flag and error flag, compared, hashed and printed by both
 * fields. The error flag is changed only by building a new instance through withCheckboxError.
 */
package app.checkbox;

public final class CheckboxUiState {
    public final boolean checkboxError;
    public final boolean checkboxState;

    public CheckboxUiState(boolean checkboxState, boolean checkboxError) {
        this.checkboxState = checkboxState;
        this.checkboxError = checkboxError;
    }

    /**
     * Keeps the checked flag of the given state, pairs it with the new error flag, and leaves the
     * input unchanged; a null input throws when its field is read.
     */
    public static CheckboxUiState withCheckboxError(CheckboxUiState checkboxUiState, boolean checkboxError) {
        return new CheckboxUiState(checkboxUiState.checkboxState, checkboxError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckboxUiState)) {
            return false;
        }
        CheckboxUiState checkboxUiState = (CheckboxUiState) obj;
        return this.checkboxState == checkboxUiState.checkboxState && this.checkboxError == checkboxUiState.checkboxError;
    }

    @Override
    public final int hashCode() {
        // Equal states hash alike: for example, checked true and error false gives 1231 * 31 +
        // 1237.
        return (Boolean.hashCode(this.checkboxState) * 31) + Boolean.hashCode(this.checkboxError);
    }

    @Override
    public final String toString() {
        return "CheckboxUiState(checkboxState=" + this.checkboxState + ", checkboxError=" + this.checkboxError + ")";
    }
}
