/*
 * Stateless Availability singleton, shared through INSTANCE and compared by identity.
 */
package app.evvevia.compose;

public final class ExpandedSheetState implements Availability {
    public static final ExpandedSheetState INSTANCE = new ExpandedSheetState();
}
