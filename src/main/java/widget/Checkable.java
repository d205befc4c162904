/*
 * Interface that reports whether something is checked.
 */
package widget;

public interface Checkable {
    boolean isChecked();
}
