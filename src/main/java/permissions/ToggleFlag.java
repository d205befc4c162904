/*
 * Concrete ToggleBase that adds nothing beyond its parent's flag and label.
 */
package permissions;

public final class ToggleFlag extends ToggleBase {
    public ToggleFlag(boolean enabled, String label) {
        super(enabled, label);
    }

}
