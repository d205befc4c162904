/*
 * Stateless Availability singleton, shared through INSTANCE and compared by identity.
 */
package app.evvevia.compose;

public final class PartiallyExpandedSheetState implements Availability {
    public static final PartiallyExpandedSheetState INSTANCE = new PartiallyExpandedSheetState();
}
