/*
 * Part of the Places SDK stand-in (not served by the registry): a PlacesClient that answers from a
 * small local list of places. Predictions are the places whose name or address contains the query
 * (case-insensitive), nearest first when an origin is given; an unknown place id fails with the
 * SDK's ApiException (NOT_FOUND).
 */
package com.google.android.libraries.places.api.net;

import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class LocalPlacesClient implements PlacesClient {

    static final List<Place> PLACES = Arrays.asList(
            place("local-karlsruhe", "Karlsruhe", "Karlsruhe, Germany", 49.0069, 8.4037, 0.08),
            place("local-stuttgart", "Stuttgart", "Stuttgart, Germany", 48.7758, 9.1829, 0.10),
            place("local-stuttgart-hbf", "Stuttgart Hauptbahnhof", "Arnulf-Klett-Platz 2, 70173 Stuttgart, Germany", 48.7840, 9.1819, 0.01),
            place("local-mannheim", "Mannheim", "Mannheim, Germany", 49.4875, 8.4660, 0.08),
            place("local-heidelberg", "Heidelberg", "Heidelberg, Germany", 49.3988, 8.6724, 0.06),
            place("local-freiburg", "Freiburg im Breisgau", "Freiburg im Breisgau, Germany", 47.9990, 7.8421, 0.08),
            place("local-ulm", "Ulm", "Ulm, Germany", 48.4011, 9.9876, 0.06),
            place("local-munich", "München", "München, Germany", 48.1351, 11.5820, 0.15),
            place("local-frankfurt", "Frankfurt am Main", "Frankfurt am Main, Germany", 50.1109, 8.6821, 0.12),
            place("local-berlin", "Berlin", "Berlin, Germany", 52.5200, 13.4050, 0.25),
            place("local-hamburg", "Hamburg", "Hamburg, Germany", 53.5511, 9.9937, 0.20),
            place("local-cologne", "Köln", "Köln, Germany", 50.9375, 6.9603, 0.12));

    private static Place place(String id, String name, String address, double lat, double lng, double span) {
        LatLng location = new LatLng(lat, lng);
        LatLngBounds viewport = new LatLngBounds(new LatLng(lat - span / 2, lng - span / 2), new LatLng(lat + span / 2, lng + span / 2));
        return new Place(id, name, address, location, viewport);
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        final LatLng origin = request.getOrigin();
        List<Place> matches = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Place p : PLACES) {
                if (p.getDisplayName().toLowerCase(Locale.ROOT).contains(query)
                        || p.getFormattedAddress().toLowerCase(Locale.ROOT).contains(query)) {
                    matches.add(p);
                }
            }
        }
        if (origin != null) {
            matches.sort(Comparator.comparingDouble(p -> distance(origin, p.getLocation())));
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place p : matches) {
            String address = p.getFormattedAddress();
            int comma = address.indexOf(", ");
            // For "Karlsruhe, Germany" the address starts with the name, so the secondary text is
            // "Germany"; the address of "Stuttgart Hauptbahnhof" does not, so it stays whole.
            String secondary = comma >= 0 && address.startsWith(p.getDisplayName()) ? address.substring(comma + 2) : address;
            Integer meters = origin == null ? null : (int) Math.round(distance(origin, p.getLocation()));
            predictions.add(new AutocompletePrediction(p.getId(), p.getDisplayName(), secondary, meters));
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place p : PLACES) {
            if (p.getId().equals(request.getPlaceId())) return Tasks.forResult(FetchPlaceResponse.newInstance(p));
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "NOT_FOUND: " + request.getPlaceId())));
    }

    private static double distance(LatLng a, LatLng b) {
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }
}
