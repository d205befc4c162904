/*
 * Supplies the current selection offset as a long; readers in this package treat the masked
 * sentinel as unspecified.
 */
package app.textselection.handles;

public interface SelectionOffsetProvider {
    long getCurrentOffset();
}
