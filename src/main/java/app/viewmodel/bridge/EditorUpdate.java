/*
 * Common type implemented by the UpdateEditing, UpdateHighlighted and UpdateSelected value
 * classes.
 */
package app.viewmodel.bridge;

public interface EditorUpdate {
}
