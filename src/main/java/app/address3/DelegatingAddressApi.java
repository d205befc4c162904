/*
 * Implements LocationApi by passing both calls, unchanged, to the LocationApi given at
 * construction, so each returns whatever the delegate returns.
 */
package app.address3;

import kotlin.coroutines.Continuation;
import api.location.LocationApi;

public final class DelegatingAddressApi implements LocationApi {
    public final LocationApi delegate;

    /**
     * The delegate is not null-checked here, so a null one fails only at the first call.
     */
    public DelegatingAddressApi(LocationApi locationApi) {
        this.delegate = locationApi;
    }

    @Override
    public final Object getCities(int postalCode, Continuation continuation) {
        return this.delegate.getCities(postalCode, continuation);
    }

    @Override
    public final Object getStreets(int postalCode, String city, Continuation continuation) {
        return this.delegate.getStreets(postalCode, city, continuation);
    }
}
