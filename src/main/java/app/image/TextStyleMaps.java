/*
 * Builds two ordinal-to-case tables. TextStyle maps BOLD, ITALIC and UNDERLINE to 1, 2 and 3, and
 * TextAlignment maps CENTER, START and END to 1, 2 and 3.
 */
package app.image;

import model.TextAlignment;
import model.TextStyle;

// Ordinal lookup tables used by switches over the text enums
public abstract class TextStyleMaps {
    public static final int[] $SwitchMap$model$TextStyle;
    public static final int[] $SwitchMap$model$TextAlignment;

    static {
        int[] styles = new int[TextStyle.values().length];
        // Each try lets a constant missing at run time leave its slot at 0 rather than break class
        // loading.
        try {
            styles[TextStyle.BOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styles[TextStyle.ITALIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styles[TextStyle.UNDERLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$TextStyle = styles;

        // Sized from TextAlignment.values(), so every ordinal has a slot; any ordinal not set
        // below reads 0.
        int[] alignments = new int[TextAlignment.values().length];
        try {
            alignments[TextAlignment.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[TextAlignment.START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[TextAlignment.END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$TextAlignment = alignments;
    }
}
