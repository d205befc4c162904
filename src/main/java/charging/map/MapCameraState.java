/*
 * Holds the current map camera update in a MutableStateFlow. The flow starts from an update with
 * three null arguments, the PROGRAMMATIC reason and true. The state field is a read-only view of
 * the same flow.
 */
package charging.map;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MapCameraState {

    public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(
            new SellaTorCameraUpdate(null, null, null, CameraMoveReason.PROGRAMMATIC, true));
    public final StateFlow state = FlowKt.asStateFlow(this.mutableState);
}
