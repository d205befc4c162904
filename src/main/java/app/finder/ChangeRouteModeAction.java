/*
 * Callback whose behavior is chosen by kind; every branch first runs the wrapped second callback,
 * then acts on the owning FinderFragment.
 */
package app.finder;

import android.content.SharedPreferences;

import app.locationpreview3.LocationPreviewBottomSheet;

public final class ChangeRouteModeAction implements r50.a_2 {
    public final int kind;
    public final r50.a_2 second;
    public final FinderFragment owner;

    public ChangeRouteModeAction(r50.a_2 function0, FinderFragment finderFragment, int i2) {
        this.kind = i2;
        this.second = function0;
        this.owner = finderFragment;
    }

    @Override // r50.a_2
    public final Object invoke() {
        // Kind 0 records that the first-use recommendation was shown, then enables location. Kind
        // 1 triggers a charging event refresh, peeks the route sheet and clears the route loading
        // flag. Any other kind only enables location.
        switch (this.kind) {
            case 0:
                this.second.invoke();
                FinderFragment finderFragment = this.owner;
                SharedPreferences.Editor editorEdit = finderFragment.getMobCoreSettings().getPreferences().edit();
                editorEdit.putBoolean("k_show_recommendation_first_use", false);
                // apply() queues the preference write asynchronously, so enableLocation runs
                // without waiting for the disk write.
                editorEdit.apply();
                finderFragment.enableLocation();
                break;
            case 1:
                this.second.invoke();
                FinderFragment finderFragment2 = this.owner;
                finderFragment2.getChargingStationsService().refreshEvents.tryEmit(Boolean.TRUE);
                LocationPreviewBottomSheet locationPreviewBottomSheet = finderFragment2.routeSheet;
                // routeSheet may be null; the peek is then skipped while the refresh and the
                // loading-flag reset still run.
                if (locationPreviewBottomSheet != null) {
                    locationPreviewBottomSheet.showPeekSheet();
                }
                finderFragment2.getRoutePlanningViewModel().loadingFlag.setValue(false);
                break;
            default:
                this.second.invoke();
                this.owner.enableLocation();
                break;
        }
        return c50.f0_2.a;
    }
}
