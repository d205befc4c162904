package app.charging.mapping;

import app.charging.ParkingFeature;

import kotlin.ResultKt;

import kotlin.Pair;

import charging.cache.BarrierCategory;

import kotlin.collections.MapsKt;

import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;

/**
 * The {@code BarrierTypeParser} maps barrier categories to {@link ParkingFeature}s and parses
 * barrier type strings into a list of {@link ParkingFeature}s.
 */
public final class BarrierTypeParser {

    /**
     * Mapping from {@link BarrierCategory} to {@link ParkingFeature}.
     */
    public static final Map<BarrierCategory, ParkingFeature> barrierMappings = MapsKt.mapOf(new Pair[] {
            new Pair(BarrierCategory.BARRIER_REDUCED, ParkingFeature.BARRIER_REDUCED),
            new Pair(BarrierCategory.TRAILER_PARK, ParkingFeature.TRAILER_PARK),
            new Pair(BarrierCategory.UNKNOWN, ParkingFeature.UNKNOWN)
    });

    /**
     * Parses barrier types into a list of ParkingFeature.
     *
     * @param barriers The barrier type strings.
     * @return A list of corresponding ParkingFeature.
     */
    public static ArrayList<ParkingFeature> parseBarrierTypes(Iterable<String> barriers) {
        // The result has exactly one entry per input string, in input order, so positions line up
        // with the input.
        ArrayList<ParkingFeature> barrierList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(barriers, 10));
        for (String type : barriers) {
            // Null strings, strings accepted by r0, and names matching no constant all stay
            // UNKNOWN.
            ParkingFeature enumValue = ParkingFeature.UNKNOWN;
            if (type != null && !StringsKt.isBlank(type)) {
                Object result;
                try {
                    result = ParkingFeature.valueOf(type);
                } catch (Throwable e) {
                    // A failed valueOf is wrapped as a failure result instead of being thrown, so
                    // one bad name does not abort the whole list.
                    result = ResultKt.createFailure(e);
                }
                // Only take the value when parsing did not fail
                if (!(result instanceof kotlin.Result.Failure)) {
                    enumValue = (ParkingFeature) result;
                }
            }
            barrierList.add(enumValue);
        }
        return barrierList;
    }
}
