/* Stand-in for the Places SDK's com.google.android.libraries.places.api.model.Place (not served by the registry): a place with the fields the app asks for. */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class Place {

    public enum Field {
        ID, DISPLAY_NAME, NAME, FORMATTED_ADDRESS, ADDRESS, ADDRESS_COMPONENTS, LOCATION, LAT_LNG, VIEWPORT
    }

    private final String id;
    private final String displayName;
    private final String formattedAddress;
    private final LatLng location;
    private final LatLngBounds viewport;

    public Place(String id, String displayName, String formattedAddress, LatLng location, LatLngBounds viewport) {
        this.id = id;
        this.displayName = displayName;
        this.formattedAddress = formattedAddress;
        this.location = location;
        this.viewport = viewport;
    }

    /**
     * Every getter returns its value whatever fields were requested, whereas the SDK's Place gives
     * null for fields that were not asked for.
     */
    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getName() { return displayName; }
    public String getFormattedAddress() { return formattedAddress; }
    public String getAddress() { return formattedAddress; }
    public LatLng getLocation() { return location; }
    public LatLng getLatLng() { return location; }
    public LatLngBounds getViewport() { return viewport; }
}
