/*
 * Suspend state for DatabankOverviewViewModel.loadOverview: on resume it saves the incoming value
 * in result, sets the high bit of label and calls loadOverview again, passing itself.
 */
package app.databank;

import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview.DatabankOverviewViewModel;

/**
 * Internal continuation for DatabankOverviewViewModel.
 */
public final class DatabankOverviewRefreshContinuation extends j50.c_2 {
    public final DatabankOverviewViewModel model;
    public Object result;
    public int label;

    public DatabankOverviewRefreshContinuation(
        DatabankOverviewViewModel model,
        j50.c_2 continuation
    ) {
        super(continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR with 0x80000000 leaves the other bits unchanged; label 1 becomes 0x80000001.
        this.label |= 0x80000000;
        return DatabankOverviewViewModel.loadOverview(this.model, this);
    }
}
