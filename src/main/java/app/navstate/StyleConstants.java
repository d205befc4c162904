/*
 * Holds converters that save and restore text style values, all built once in the static
 * initializer. Each pairs a save-side two-argument function (PairTransform, StylePairTransform or
 * SpanStyleMerger) with a restore-side one-argument function (SingleTransform,
 * StyleSingleTransform or SpanStyleRestorer), wrapped either in FunctionConverter or in
 * StyleSpanEntry. applyStyle is the shared save step: it hands the scope and value to a
 * converter's transformWith and turns a missing input or result into Boolean.FALSE.
 */
package app.navstate;

import app.charging2.PairTransform;
import app.charging2.SingleTransform;
import app.savedstate.Converter;
import app.savedstate.FunctionConverter;
import app.savedstate.StyleScope;

/**
 * Converters for saving and restoring text styles.
 */
public abstract class StyleConstants {
    /**
     * Each pairN or stylePairN name matches the number given to its save-side transform, not the
     * restore-side one; for example pair4Converter pairs PairTransform(4) with SingleTransform(7).
     * Names ending in Entry, and customScopeSwitch, are StyleSpanEntry instances; the rest are
     * FunctionConverter.
     */
    public static final FunctionConverter pair4Converter;
    public static final FunctionConverter pair11Converter;
    public static final FunctionConverter pair23Converter;
    public static final FunctionConverter stylePair0Converter;
    public static final FunctionConverter stylePair2Converter;
    public static final FunctionConverter pair9Converter;
    public static final FunctionConverter pair20Converter;
    public static final FunctionConverter stylePair1Converter;
    public static final FunctionConverter stylePair3Converter;
    public static final FunctionConverter stylePair4Converter;
    public static final FunctionConverter pair5Converter;
    public static final FunctionConverter pair6Converter;
    public static final FunctionConverter pair7Converter;
    public static final FunctionConverter pair8Converter;
    public static final FunctionConverter pair10Converter;
    public static final FunctionConverter pair12Converter;
    public static final FunctionConverter pair13Converter;
    /**
     * The only converter built from singleton functions, so saving goes through SpanStyleMerger's
     * Color2 handling and restoring through SpanStyleRestorer.INSTANCE.
     */
    public static final StyleSpanEntry customScopeSwitch;
    public static final StyleSpanEntry pair14Entry;
    public static final StyleSpanEntry pair15Entry;
    public static final StyleSpanEntry pair16Entry;
    public static final FunctionConverter pair17Converter;
    public static final FunctionConverter pair18Converter;
    public static final StyleSpanEntry pair19Entry;
    public static final StyleSpanEntry pair21Entry;
    public static final StyleSpanEntry pair22Entry;
    public static final FunctionConverter pair24Converter;
    public static final FunctionConverter pair25Converter;
    public static final FunctionConverter pair26Converter;
    public static final StyleSpanEntry pair27Entry;
    public static final StyleSpanEntry pair28Entry;
    public static final StyleSpanEntry pair29Entry;

    static {
        // No initializer here reads another field of this class, so reordering these statements
        // does not change which functions each field holds.
        pair4Converter = new FunctionConverter(new PairTransform(4), new SingleTransform(7));
        pair11Converter = new FunctionConverter(new PairTransform(11), new SingleTransform(19));
        pair23Converter = new FunctionConverter(new PairTransform(23), new StyleSingleTransform(1));
        stylePair0Converter = new FunctionConverter(new StylePairTransform(0), new StyleSingleTransform(3));
        stylePair2Converter = new FunctionConverter(new StylePairTransform(2), new StyleSingleTransform(4));
        pair9Converter = new FunctionConverter(new PairTransform(9), new SingleTransform(16));
        pair20Converter = new FunctionConverter(new PairTransform(20), new SingleTransform(27));
        stylePair1Converter = new FunctionConverter(new StylePairTransform(1), new StyleSingleTransform(5));
        stylePair3Converter = new FunctionConverter(new StylePairTransform(3), new StyleSingleTransform(6));
        stylePair4Converter = new FunctionConverter(new StylePairTransform(4), new SingleTransform(6));
        pair5Converter = new FunctionConverter(new PairTransform(5), new SingleTransform(8));
        pair6Converter = new FunctionConverter(new PairTransform(6), new SingleTransform(9));
        pair7Converter = new FunctionConverter(new PairTransform(7), new SingleTransform(10));
        pair8Converter = new FunctionConverter(new PairTransform(8), new SingleTransform(11));
        pair10Converter = new FunctionConverter(new PairTransform(10), new SingleTransform(12));
        pair12Converter = new FunctionConverter(new PairTransform(12), new SingleTransform(13));
        pair13Converter = new FunctionConverter(new PairTransform(13), new SingleTransform(14));
        // Uses the shared instances rather than new transforms, so every user of this field shares
        // the same two function objects.
        customScopeSwitch = new StyleSpanEntry(SpanStyleMerger.INSTANCE, SpanStyleRestorer.INSTANCE);
        pair14Entry = new StyleSpanEntry(new PairTransform(14), new SingleTransform(15));
        pair15Entry = new StyleSpanEntry(new PairTransform(15), new SingleTransform(17));
        pair16Entry = new StyleSpanEntry(new PairTransform(16), new SingleTransform(18));
        pair17Converter = new FunctionConverter(new PairTransform(17), new SingleTransform(20));
        pair18Converter = new FunctionConverter(new PairTransform(18), new SingleTransform(21));
        pair19Entry = new StyleSpanEntry(new PairTransform(19), new SingleTransform(22));
        pair21Entry = new StyleSpanEntry(new PairTransform(21), new SingleTransform(23));
        pair22Entry = new StyleSpanEntry(new PairTransform(22), new SingleTransform(24));
        pair24Converter = new FunctionConverter(new PairTransform(24), new SingleTransform(25));
        pair25Converter = new FunctionConverter(new PairTransform(25), new SingleTransform(26));
        pair26Converter = new FunctionConverter(new PairTransform(26), new SingleTransform(28));
        pair27Entry = new StyleSpanEntry(new PairTransform(27), new SingleTransform(29));
        // These two entries are the only ones that pair a PairTransform with a
        // StyleSingleTransform restore side.
        pair28Entry = new StyleSpanEntry(new PairTransform(28), new StyleSingleTransform(0));
        pair29Entry = new StyleSpanEntry(new PairTransform(29), new StyleSingleTransform(2));
    }

    /**
     * Saves the value with the converter, or returns false when the value or the result is null.
     */
    public static final Object applyStyle(Object value, Converter converter, StyleScope scope) {
        // A null value is never handed to the converter, so save functions need not handle null.
        if (value != null) {
            Object saved = converter.transformWith(scope, value);
            // Boolean.FALSE stands for nothing to save, so a converter returning null and one
            // returning FALSE give the same result here.
            if (saved != null) {
                return saved;
            }
        }
        return Boolean.FALSE;
    }
}
