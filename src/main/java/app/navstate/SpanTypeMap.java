/*
 * Builds a table from each AnnotationType ordinal to a case number from 1 to 7, in the order
 * Paragraph, Span, VerbatimTts, Url, Link, Clickable, String, so switches on that enum can branch
 * on ints.
 */
package app.navstate;

/** Switch lookup table for {@link AnnotationType}. */
public abstract class SpanTypeMap {
    public static final int[] $SwitchMap$app$navstate$AnnotationType;

    static {
        // Sized to the enum's constant count at run time; slots not assigned below stay 0.
        int[] map = new int[AnnotationType.values().length];
        // Each assignment has its own try, so a missing constant skips only its own slot.
        try {
            map[AnnotationType.Paragraph.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnnotationType.Span.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnnotationType.VerbatimTts.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnnotationType.Url.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnnotationType.Link.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnnotationType.Clickable.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnnotationType.String.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$navstate$AnnotationType = map;
    }
}
