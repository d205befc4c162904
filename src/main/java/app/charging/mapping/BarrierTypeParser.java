package app.charging.mapping;

import app.charging.ParkingFeature;

import kotlin.ResultKt;

import c50.l_2;
import c50.o_2;

import charging.cache.BarrierCategory;

import d50.b0_2;
import d50.p_2;

import java.util.ArrayList;

/**
 * The {@code BarrierTypeParser} maps barrier categories to {@link ParkingFeature}s and parses
 * barrier type strings into a list of {@link ParkingFeature}s.
 */
public final class BarrierTypeParser {

    /**
     * Mapping from {@link BarrierCategory} to {@link ParkingFeature}.
     */
    public static final Object barrierMappings = b0_2.F(new l_2[] {
            new l_2(BarrierCategory.BARRIER_REDUCED, ParkingFeature.BARRIER_REDUCED),
            new l_2(BarrierCategory.TRAILER_PARK, ParkingFeature.TRAILER_PARK),
            new l_2(BarrierCategory.UNKNOWN, ParkingFeature.UNKNOWN)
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
        ArrayList<ParkingFeature> barrierList = new ArrayList<>(p_2.U(barriers, 10));
        for (String type : barriers) {
            // Null strings, strings accepted by r0, and names matching no constant all stay
            // UNKNOWN.
            ParkingFeature enumValue = ParkingFeature.UNKNOWN;
            if (type != null && !a60.p_2.r0(type)) {
                Object result;
                try {
                    result = ParkingFeature.valueOf(type);
                } catch (Throwable e) {
                    // A failed valueOf is wrapped as a failure result instead of being thrown, so
                    // one bad name does not abort the whole list.
                    result = ResultKt.createFailure(e);
                }
                // Only take the value when parsing did not fail
                if (o_2.a(result) == null) {
                    enumValue = (ParkingFeature) result;
                }
            }
            barrierList.add(enumValue);
        }
        return barrierList;
    }
}
