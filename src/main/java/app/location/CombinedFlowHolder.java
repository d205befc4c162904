/*
 * Holds a MarkerLoader. combinedFlow builds a new ChargingMarkerFilter with selector 0 on every
 * call and returns its filteredMarkers Flow, so each caller gets a separate Flow instance.
 */
package app.location;

import sellator.ChargingMarkerFilter;
import sellator.MarkerLoader;

import kotlinx.coroutines.flow.Flow;

import app.auth.errors.ProviderFactory;

public final class CombinedFlowHolder implements ProviderFactory {

    public final MarkerLoader scope;

    public CombinedFlowHolder(MarkerLoader scope) {
        this.scope = scope;
    }

    public final Flow combinedFlow() {
        return new ChargingMarkerFilter(this.scope, 0).filteredMarkers();
    }
}
