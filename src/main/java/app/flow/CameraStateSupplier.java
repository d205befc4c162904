/*
 * Supplies a snapshot of a map camera as a Pair whose first value tells whether the camera is
 * moving. Mode 0 pairs this with the ZoomLevel derived from the current zoom; any other mode pairs
 * it with the whole CameraPosition.
 */
package app.flow;

import app.charging.ZoomLevel;
import app.charging.ZoomLevels;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.maps.android.compose.CameraPositionState;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class CameraStateSupplier implements Function0 {
    public final int mode;
    public final CameraPositionState cameraPositionState;

    public CameraStateSupplier(CameraPositionState state, int mode) {
        this.mode = mode;
        this.cameraPositionState = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                CameraPositionState state = cameraPositionState;
                Boolean moving = (Boolean)state.isMoving();
                float zoom = state.getPosition().zoom;
                ZoomLevel.Companion.getClass();
                // Maps only the zoom value through ZoomLevels.forZoom, so two positions at the
                // same zoom give equal second values.
                return new Pair(moving, ZoomLevels.forZoom(zoom));
            case 1:
            default:
                state = cameraPositionState;
                moving = state.isMoving();
                CameraPosition position = state.getPosition();
                // Returns the full position, so changes in target or bearing alter this pair,
                // while mode 0 reflects only zoom changes.
                return new Pair(moving, position);
        }
    }
}
