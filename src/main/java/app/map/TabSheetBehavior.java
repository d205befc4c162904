/*
 * Bottom-sheet controller that is never collapsible and closes its fragment's route options when
 * loading is signalled.
 */
package app.map;

import app.finder.FinderFragment;

import sheet.BottomSheetController;

public final class TabSheetBehavior extends BottomSheetController {
    public FinderFragment fragment;
    public TabStateHolder tabs;

    @Override
    public final boolean isCollapsible() {
        return false;
    }

    @Override
    public final void setLoading(boolean loading) {
        FinderFragment fragment = this.fragment;
        // Nothing happens until a fragment is attached and its planning route is drawn; the flag
        // is cleared before refreshSheet so the refresh sees the options hidden.
        if (fragment == null || !fragment.getMapManager().getPlanningRoute().isDrawn()) {
            return;
        }
        fragment.getRoutePlanningViewModel().getOptionsVisible().set(false);
        fragment.refreshSheet();
    }
}
