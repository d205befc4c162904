/*
 * A lazily created single instance that keeps the values of Set-Cookie headers from the last
 * response saved.
 */
package com.quatato.utils;

import androidx.annotation.Nullable;

import com.quatato.connectivity.GenericNetworkResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CookieManager {

    private static CookieManager cookieManager = null;
    private Set<String> cookies = new HashSet<>();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CookieManager getInstance() {

        if (cookieManager == null) {
            cookieManager = new CookieManager();
        }

        return cookieManager;
    }

    public void clearCookie() {
        cookies.clear();
    }

    /**
     * Returns the stored set itself, not a copy. A later successful save replaces the field, so
     * older references keep the old set.
     */
    public Set<String> getCookies() {
        return cookies;
    }

    /**
     * Collects matches into a new set and swaps it in only at the end. A null response or null
     * headers returns false and keeps the previous cookies. A response with no matching header
     * returns true and leaves an empty set.
     */
    public boolean saveCookies(@Nullable GenericNetworkResponse networkResponse) {
        Set<String> cookies = new HashSet<>();

        if (networkResponse == null) {
            return false;
        }

        Map<String, List<String>> headers = networkResponse.getHeaders();
        if (headers == null) {
            return false;
        }

        for (Map.Entry<String, List<String>> entry :
                headers.entrySet()) {
            // Header names are lowercased with the root locale and matched by suffix, so any
            // capitalization of "Set-Cookie" counts.
            if (entry.getKey().toLowerCase(Locale.ROOT).endsWith("set-cookie")) {
                List<String> headerEntryValues = entry.getValue();

                // Empty value lists are skipped, so they add nothing to the set.
                if (headerEntryValues.isEmpty()) {
                    continue;
                }

                cookies.addAll(headerEntryValues);
            }
        }

        this.cookies = cookies;
        return true;
    }
}
