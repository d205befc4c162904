/*
 * Quotes strings as JSON string literals and tests strings for emptiness, with or without
 * surrounding whitespace.
 */
package com.zalbetia.mxo.internal.runtime;

public final class TextUtil {

    private TextUtil() {
        // hide default public constructor
    }

    /**
     * Null becomes the bare JSON literal null. Other values are escaped and wrapped in double
     * quotes.
     */
    public static String getTextForJSON(String event) {
        if (event == null) {
            return "null";
        }
        // Example: the text a"b becomes "a\"b", outer quotes included.
        return "\"" + escapeForJSON(event) + "\"";
    }

    private static String escapeForJSON(String s) {
        // Sixteen extra chars of capacity leave room for a few escapes before the builder has to
        // grow.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    // Any other control character gets a four-digit lowercase hex escape, so char
                    // 1 becomes a backslash-u escape with digits 0001. Characters from space
                    // upward, non-ASCII included, pass through unchanged.
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isEmptyWithTrim(String charSequence) {
        // trim drops characters up to and including space at both ends, so "  " counts as empty
        // here but not for isEmpty.
        return charSequence == null || charSequence.trim().length() == 0;
    }
}
