/*
 * Precompiled regexes for inline markup. Each captures the inner text in group 1 with a lazy
 * match, and the link pattern also captures the target in group 2.
 */
package app.image;

import kotlin.text.Regex;

public abstract class MarkdownPatterns {
    public static final Regex linkPattern;
    public static final Regex boldItalicAsterisk;
    public static final Regex boldItalicUnderscore;
    public static final Regex boldAsterisk;
    public static final Regex boldUnderscore;
    public static final Regex italicAsterisk;
    public static final Regex italicUnderscore;
    public static final Regex strikethrough;
    public static final Regex superscript;
    public static final Regex curlyBraceSpan;
    public static final Regex highlight;

    static {
        linkPattern = new Regex("\\[(.+?)]\\((.+?)\\)");
        // Text such as ***x*** is also matched by the bold and italic asterisk patterns below.
        boldItalicAsterisk = new Regex("\\*\\*\\*(.*?)\\*\\*\\*");
        // The \b anchors stop underscores inside words, as in snake_case_name, from counting as
        // markers.
        boldItalicUnderscore = new Regex("\\b___(.*?)___\\b");
        boldAsterisk = new Regex("\\*\\*(.*?)\\*\\*");
        boldUnderscore = new Regex("\\b__(.*?)__\\b");
        italicAsterisk = new Regex("\\*(.*?)\\*");
        italicUnderscore = new Regex("\\b_(.*?)_\\b");
        strikethrough = new Regex("~~(.*?)~~");
        superscript = new Regex("\\^\\^(.*?)\\^\\^");
        // Matches text wrapped as ,{...}, with the commas included in the match.
        curlyBraceSpan = new Regex(",\\{(.*?)\\},");
        // [\s\S] lets highlighted text span line breaks, unlike the dot used in the other
        // patterns.
        highlight = new Regex("==([\\s\\S]+?)==");
    }
}
