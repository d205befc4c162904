/*
 * MeasurementBase subclass that passes the given MeasurementManager straight to the base
 * constructor.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementHelper extends MeasurementBase {
    public MeasurementHelper(MeasurementManager manager) {
        super(manager);
    }
}
