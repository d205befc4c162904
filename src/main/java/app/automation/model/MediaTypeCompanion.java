/*
 * Empty holder exposed as MediaType.Companion; it declares no members and holds no state.
 */
package app.automation.model;

public final class MediaTypeCompanion {
}
