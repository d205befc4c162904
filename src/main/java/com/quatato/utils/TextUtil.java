package com.quatato.utils;

/**
 * Static helpers only; the private constructor keeps the class from being created.
 */
public final class TextUtil {
    private TextUtil() {
        //Hidden constructor
    }

    /**
     * Returns the text for JSON.
     *
     * @param s the original text
     * @return the text for JSON
     */
    public static String getTextForJSON(String s) {
        // Null becomes the bare literal null, unquoted; any other text, even empty, is escaped and
        // wrapped in double quotes.
        return (s == null) ? "null" : "\"" + escapeForJSON(s) + "\"";
    }

    private static String escapeForJSON(String s) {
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
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * Checks if CharSequence is empty.
     *
     * @param s CharSequence to check
     * @return true if CharSequence is null or CharSequence.length() == 0
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Checks if String is empty with trim.
     *
     * @param s String to check
     * @return true if String is null or String.trim().length() == 0
     */
    public static boolean isEmptyWithTrim(String s) {
        // Unlike isEmpty, text of whitespace only counts as empty here.
        return s == null || s.trim().length() == 0;
    }
}
