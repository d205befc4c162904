package app.ui5;

/**
 * Marker interface with no members; implementing it adds no required methods.
 */
public abstract interface LayoutTag {
}
