/*
 * Abstract base holding an enabled flag and a label, both fixed at construction.
 */
package permissions;

public abstract class ToggleBase {
    public final boolean enabled;
    public final String label;

    public ToggleBase(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }

}
