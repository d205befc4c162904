package app.charging.status;

import android.content.Context;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Holds a flow built from a callback flow, with repeated values dropped and only the latest value transformed.
 */
public final class ChargingStatusFlow {

    public final Context context;
    public final Flow statusFlow;

    /**
     * Constructs a new ChargingStatusFlow with the given context.
     */
    public ChargingStatusFlow(Context context) {
        this.context = context;
        // distinctUntilChanged runs before transformLatest, so a repeated value never cancels a
        // transform that is still running for that same value.
        this.statusFlow = ConnectionStatusFlowKt.connectionStatusFlow(context);
    }
}
