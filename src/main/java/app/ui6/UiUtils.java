/*
 * Declares an abstract class with no members, fields or methods of its own.
 */
package app.ui6;

public abstract class UiUtils {}
