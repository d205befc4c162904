package app.location;

import sellator.ChargingMarkerFilter;
import sellator.MarkerLoader;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.auth.errors.ProviderFactory;

public final class CombinedFlowHolder implements ProviderFactory {

    public final MarkerLoader scope;

    public CombinedFlowHolder(MarkerLoader scope) {
        this.scope = scope;
    }

    /**
     * combine emits only after both sources have emitted once, then again whenever either one
     * changes.
     */
    public final Flow combinedFlow() {
        MarkerLoader scope = this.scope;
        return FlowKt.combine(scope.repository.observeAll(), scope.settings.state, new ChargingMarkerFilter(scope, null, 0));
    }
}
