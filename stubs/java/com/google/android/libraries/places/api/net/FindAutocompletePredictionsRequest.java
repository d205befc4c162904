/* Stand-in for the Places SDK's com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest (not served by the registry). */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;
import java.util.List;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final LatLng origin;
    private final AutocompleteSessionToken sessionToken;
    private final List<String> countries;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.origin = builder.origin;
        this.sessionToken = builder.sessionToken;
        this.countries = builder.countries;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() { return query; }
    public LatLng getOrigin() { return origin; }
    public AutocompleteSessionToken getSessionToken() { return sessionToken; }
    public List<String> getCountries() { return countries; }

    /**
     * This builder offers only query, origin, session token and countries, whereas the SDK's also
     * sets a location bias or restriction, type filters and a cancellation token.
     */
    public static final class Builder {
        private String query;
        private LatLng origin;
        private AutocompleteSessionToken sessionToken;
        private List<String> countries = new ArrayList<>();

        public Builder setQuery(String query) { this.query = query; return this; }
        public Builder setOrigin(LatLng origin) { this.origin = origin; return this; }
        public Builder setSessionToken(AutocompleteSessionToken token) { this.sessionToken = token; return this; }
        public Builder setCountries(List<String> countries) { this.countries = new ArrayList<>(countries); return this; }
        public Builder setCountries(String... countries) { return setCountries(java.util.Arrays.asList(countries)); }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
