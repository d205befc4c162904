/*
 * Pairs a fixed PlacesClient with an AutocompleteSessionToken. A new token is created at
 * construction, and the public, non-final sessionToken field can be replaced later.
 */
package app.misc;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.PlacesClient;


public final class PlacesSessionTokenHolder {

    public final PlacesClient client;
    public AutocompleteSessionToken sessionToken;

    public PlacesSessionTokenHolder(PlacesClient client) {
        this.client = client;
        this.sessionToken = AutocompleteSessionToken.newInstance();
    }
}
