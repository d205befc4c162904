/*
 * Sends the station id held in a StationUiState to a Function1 when called with no arguments, and
 * does nothing when that id is null.
 */
package app.ui.compose;

import app.station.ui.StationUiState;

import c50.f0_2;

import kotlin.jvm.functions.Function1;

import r50.a_2;

public final class OptionalStringAction implements a_2 {
    public final int variant;

    public final StationUiState state;

    public final Function1 onValue;

    public OptionalStringAction(StationUiState state, Function1 onValue, int variant) {
        this.variant = variant;
        this.state = state;
        this.onValue = onValue;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // The id is read when invoke runs, not at construction, so the value in state at
                // that moment is the one sent. Both branches behave the same and return f0_2.a.
                String selectedId = state.stationId;
                if (selectedId != null) {
                    onValue.invoke(selectedId);
                }
                return f0_2.a;
            }
            default: {
                String selectedId = state.stationId;
                if (selectedId != null) {
                    onValue.invoke(selectedId);
                }
                return f0_2.a;
            }
        }
    }
}
