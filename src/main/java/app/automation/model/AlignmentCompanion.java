/*
 * Empty holder exposed as Alignment.Companion; it declares no members and holds no state.
 */
package app.automation.model;

public final class AlignmentCompanion {
}
