/*
 * Stateless singleton variant of d_2 whose instances all compare equal, share one constant hash
 * and print as the fixed name NoButton.
 */
package button.config;

import com.bumptech.glide.d_2;

public final class NoButton extends d_2 {
    public static final NoButton INSTANCE = new NoButton();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NoButton);
    }

    public int hashCode() {
        return 544043857;
    }

    public String toString() {
        return "NoButton";
    }
}
