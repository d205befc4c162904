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
        // Null becomes the bare literal null, unquoted; any other text, even empty, is wrapped in
        // double quotes as is.
        return (s == null) ? "null" : "\"" + s + "\"";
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
