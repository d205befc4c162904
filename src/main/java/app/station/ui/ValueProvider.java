/*
 * Returns a fresh read from the list state on every invoke: label 0 gives getSelectedIndex and any
 * other label gives getSort, with nothing cached between calls.
 */
package app.station.ui;

import app.locationpreview.LocationListState;

public final class ValueProvider implements kotlin.jvm.functions.Function0 {
    public final int label;
    public final LocationListState state;
    public ValueProvider(LocationListState state, int label) {
        super();
        this.state = state;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        switch(label) {
            case 0:
                return this.state.getSelectedIndex();
            default:
                return this.state.getSort();
        }
    }

}
