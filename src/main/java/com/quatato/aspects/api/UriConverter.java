/*
 * Converts between String and Uri for the URL handler. toUri logs any parse exception and returns
 * null, so callers must check for null.
 */
package com.quatato.aspects.api;

import android.net.Uri;

import com.quatato.OneInternalProvider;

/**
 * Helper to convert between Uri and String.
 */
abstract class UriConverter {
    static Uri toUri(String url) {
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception exception) {
            OneInternalProvider.getLogger().error(exception, null);
            uri = null;
        }
        return uri;
    }

    public static String toString(Uri uri) {
        return uri.toString();
    }
}
