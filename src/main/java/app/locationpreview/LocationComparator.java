/*
 * Compares two Location2 values. With $r8$classId 0 it compares by getPowerInKw; with any other id
 * it compares by the myDistanceToInKm found under each location's locationPin and that pin's
 * locationPreview.
 */
package app.locationpreview;

import app.chargingstations.model.Location2;
import app.chargingstations.model.LocationPin;
import app.chargingstations.model.LocationPreview;

import app.util.CollectionUtils;

import java.util.Comparator;

public final class LocationComparator implements Comparator {
    public final int $r8$classId;

    public LocationComparator(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Object obj3 = obj;
        Object obj4 = obj2;
        switch (this.$r8$classId) {
            case 0:
                // Either value may be null, so the comparison goes through compareNullable instead
                // of a direct numeric compare.
                return CollectionUtils.compareNullable(((Location2) obj3).getPowerInKw(), ((Location2) obj4).getPowerInKw());
            default:
                LocationPin locationPin = ((Location2) obj3).locationPin;
                Float f = null;
                LocationPreview locationPreview;
                Float valueOf;
                // A missing locationPin and a missing locationPreview both count as a null
                // distance, so such a location compares the same way as one whose distance is
                // null.
                if (locationPin != null && (locationPreview = locationPin.locationPreview) != null) {
                    valueOf = locationPreview.myDistanceToInKm;
                } else {
                    valueOf = null;
                }
                LocationPin locationPin2 = ((Location2) obj4).locationPin;
                if (locationPin2 != null) {
                    LocationPreview locationPreview2 = locationPin2.locationPreview;
                    if (locationPreview2 != null) {
                        f = locationPreview2.myDistanceToInKm;
                    }
                }
                return CollectionUtils.compareNullable(valueOf, f);
        }
    }
}
