/*
 * Contract for processing a URL in both String and Uri form; each overload accepts null and may
 * return null.
 */
package com.quatato.aspects.api;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UrlCallHandler {
    @Nullable
    String handleUrlCall(@NonNull Context context, @Nullable String url);

    @Nullable
    Uri handleUrlCall(@NonNull Context context, @Nullable Uri uri);
}
