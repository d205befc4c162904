/*
 * Abstract DialogResult subtype that declares no members of its own.
 */
package app.dialog;



public abstract class DismissState extends DialogResult {
}
