/*
 * Reports either that a choice was closed or the string that was selected.
 */
package app.ui6;

public interface TextCallback {
    void onClosed();

    void onSelected(String str);
}
