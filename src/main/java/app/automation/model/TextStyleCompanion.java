/*
 * Empty holder exposed as TextStyle.Companion; it declares no members and holds no state.
 */
package app.automation.model;

public final class TextStyleCompanion {
}
