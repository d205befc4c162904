package com.zalbetia.mxo.internal.runtime;

public final class TextUtil {

    private TextUtil() {
        // hide default public constructor
    }

    /**
     * Null becomes the bare JSON literal null. Other values are wrapped in double quotes exactly
     * as given.
     */
    public static String getTextForJSON(String event) {
        if (event == null) {
            return "null";
        }
        return "\"" + event + "\"";
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * trim() strips only characters up to U+0020, so other Unicode spaces count as content.
     */
    public static boolean isEmptyWithTrim(String charSequence) {
        return charSequence == null || charSequence.trim().length() == 0;
    }
}
