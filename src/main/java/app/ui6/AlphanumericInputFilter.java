/*
 * Restricts text input to letters and digits, accepting or rejecting each inserted chunk as a
 * whole.
 */
package app.ui6;

import android.text.InputFilter;
import android.text.Spanned;

public final class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean allValidCharacters = true;
        String filteredSubstring = "";
        for (int index = start; index < end; index++) {
            if (!Character.isLetterOrDigit(source.charAt(index))) {
                allValidCharacters = false;
            }
        }
        // Null keeps the insert unchanged, while the empty string drops all of it, so pasting ab-1
        // inserts nothing.
        if (allValidCharacters) {
            return null;
        }
        return filteredSubstring;
    }
}
