/*
 * Collects characters in one StringBuilder and span records in a list, then turns both into an
 * AnnotatedText. Spans copied from appended AnnotatedText are shifted by the builder length at the
 * moment of the append. pushUrl and pushClickable open a span at the current length and put the
 * same entry on both the open-span stack and the full span list; popSpan or popSpansTo later
 * stamps the end. Text meant to be covered must therefore be appended between the push and the
 * pop, and build gives any span still open the final length as its end.
 */
package app.navstate;

import logging.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds an {@link AnnotatedText} from appended text and the spans pushed and popped while appending.
 */
public final class SpannedTextBuilder implements Appendable {

    /**
     * Its length is the offset used for every span start and end, so text must go through this
     * builder and not around it.
     */
    public final StringBuilder builder = new StringBuilder(16);
    /**
     * Stack of spans still open; the entries are the same objects held in spanStyles, so setting
     * end on pop changes what build reads.
     */
    public final ArrayList pushedSpanStyles = new ArrayList<>();
    /**
     * Every span in the order it was added, both copied spans and pushed ones.
     */
    public final ArrayList spanStyles = new ArrayList<>();

    public SpannedTextBuilder() {
        new ArrayList<>();
    }

    public SpannedTextBuilder(AnnotatedText text) {
        this();
        // The builder is empty here, so the spans of text keep their own offsets.
        appendAnnotated(text);
    }

    public final void appendAnnotated(AnnotatedText text) {
        StringBuilder builder = this.builder;
        // Example: with "ab" already held (length 2), appending "cd" with a span 0..1 records a
        // span 2..3.
        int offset = builder.length();
        builder.append(text.text);
        List spans = text.spans;
        if (spans != null) {
            int size = ((Collection) spans).size();
            for (int i = 0; i < size; i++) {
                Selection span = (Selection) spans.get(i);
                Object item = span.item;
                int start = span.start + offset;
                int end = span.end + offset;
                String tag = span.tag;
                SpanRangeEntry entry = new SpanRangeEntry(item, tag, start, end);
                spanStyles.add(entry);
            }
        }
    }

    @Override
    public final Appendable append(CharSequence sequence) {
        // AnnotatedText goes through appendAnnotated so its spans are kept; any other CharSequence
        // adds characters only.
        if (sequence instanceof AnnotatedText) {
            appendAnnotated((AnnotatedText) sequence);
            return this;
        }
        builder.append(sequence);
        return this;
    }

    public final void appendText(String text) {
        builder.append(text);
    }

    /**
     * Closes the most recently pushed span at the current length, so it covers everything appended
     * since its push.
     */
    public final void popSpan() {
        ArrayList pushedSpanStyles = this.pushedSpanStyles;
        if (pushedSpanStyles.isEmpty()) {
            LogUtils.log("Nothing to pop.");
        }
        ((SpanRangeEntry) pushedSpanStyles.remove(pushedSpanStyles.size() - 1)).end = builder.length();
    }

    /**
     * Pops until only index entries remain, ending the span at index and every one pushed after
     * it. Example: with 3 open spans and index 1, two pops run and one span stays open.
     */
    public final void popSpansTo(int index) {
        ArrayList pushedSpanStyles = this.pushedSpanStyles;
        if (index >= pushedSpanStyles.size()) {
            LogUtils.log(index + " should be less than " + pushedSpanStyles.size());
        }
        while (pushedSpanStyles.size() - 1 >= index) {
            popSpan();
        }
    }

    public final void pushUrl(String tag, String url) {
        // Starts at the current length with end 0 until a pop sets the real end.
        SpanRangeEntry entry = new SpanRangeEntry(new UrlSpanSource(url), builder.length(), 0, tag, 4);
        ArrayList pushedSpanStyles = this.pushedSpanStyles;
        pushedSpanStyles.add(entry);
        spanStyles.add(entry);
        pushedSpanStyles.size();
    }

    /**
     * Returns the new entry's stack position, which can be passed to popSpansTo to close it and
     * any spans pushed after it.
     */
    public final int pushClickable(ClickableSpanSource source) {
        SpanRangeEntry entry = new SpanRangeEntry(source, builder.length(), 0, null, 12);
        ArrayList pushedSpanStyles = this.pushedSpanStyles;
        pushedSpanStyles.add(entry);
        spanStyles.add(entry);
        return pushedSpanStyles.size() - 1;
    }

    /**
     * Converts the builder contents to {@link AnnotatedText}.
     */
    public final AnnotatedText build() {
        StringBuilder builder = this.builder;
        String string = builder.toString();
        ArrayList spanStyles = this.spanStyles;
        // Presized to the span count, since exactly one Selection is made per entry.
        ArrayList list = new ArrayList<>(spanStyles.size());
        int size = spanStyles.size();
        for (int i = 0; i < size; i++) {
            // Open spans end at the current length.
            list.add(((SpanRangeEntry) spanStyles.get(i)).toSelection(builder.length()));
        }
        return new AnnotatedText(string, list);
    }

    @Override
    public final Appendable append(CharSequence sequence, int start, int end) {
        // Only characters start..end are appended, and only the spans
        // AnnotatedTextRanges.spansInRange returns for that range are recorded, each shifted by
        // the builder length before this append.
        boolean annotated = sequence instanceof AnnotatedText;
        StringBuilder builder = this.builder;
        if (annotated) {
            AnnotatedText text = (AnnotatedText) sequence;
            int offset = builder.length();
            builder.append(text.text, start, end);
            List spans = AnnotatedTextRanges.spansInRange(text, start, end, null);
            if (spans != null) {
                int size = ((Collection) spans).size();
                for (int i = 0; i < size; i++) {
                    Selection span = (Selection) spans.get(i);
                    Object item = span.item;
                    int spanStart = span.start + offset;
                    int spanEnd = span.end + offset;
                    String tag = span.tag;
                    SpanRangeEntry entry = new SpanRangeEntry(item, tag, spanStart, spanEnd);
                    spanStyles.add(entry);
                }
            }
            return this;
        }
        // Other sequences add just the requested range, as Appendable requires.
        builder.append(sequence, start, end);
        return this;
    }

    @Override
    public final Appendable append(char c) {
        // A single char carries no span, so only the text grows.
        builder.append(c);
        return this;
    }
}
