package app.station.ui;

import app.locationpreview.LocationListState;

public final class ValueProvider implements r50.a_2 {
    public final int label;
    public final LocationListState state;
    public ValueProvider(LocationListState state, int label) {
        super();
        this.state = state;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // label 0 returns selectedIndex and any other label returns sort, both read from state on
        // each call.
        switch(label) {
            case 0:
                return this.state.selectedIndex;
            default:
                return this.state.sort;
        }
    }

}
