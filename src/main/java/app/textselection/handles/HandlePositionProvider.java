/*
 * Declares one callback that returns a long anchor offset for a text layout and a character
 * offset.
 */
package app.textselection.handles;

import e3.l0_2;

public interface HandlePositionProvider {
    long getAnchorOffset(l0_2 textLayout, int offset);
}
