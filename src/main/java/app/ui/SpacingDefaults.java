/*
 * Collects shared spacing and padding constants read from token classes; the content padding uses
 * the small padding for its first and third values and zero for the others.
 */
package app.ui;

import app.layout2.Padding;
import app.tokens.SizeTokens;
import app.tokens.SpacingTokens;

public abstract class SpacingDefaults {
    
    public static final float smallSpacing = SpacingTokens.small;
    public static final float mediumSpacing = SizeTokens.medium;
    public static final Padding contentPadding = new Padding(DropDownMenuKt.SmallPadding, 0, DropDownMenuKt.SmallPadding, 0);
}
