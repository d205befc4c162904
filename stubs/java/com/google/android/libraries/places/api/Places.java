/*
 * Stand-in for the Places SDK's com.google.android.libraries.places.api.Places (not served by the
 * registry): a client can't reach Google, so it answers from a small local list of places
 * (LocalPlacesClient).
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.LocalPlacesClient;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static void initializeWithNewPlacesApiEnabled(Context context, String key) {
        initialize(context, key);
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    /** Throws IllegalStateException when initialize was not called, as the SDK does. */
    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) throw new IllegalStateException("Places must be initialized first.");
        return new LocalPlacesClient();
    }

    public static void deinitialize() {
        apiKey = null;
    }
}
