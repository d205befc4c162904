/*
 * A click listener bound to one Location2 item, which on a click passes that item to
 * FavoritesTabController.defaultCallback. The id-0 branch and the branch for every other id make
 * the same call, so the stored id never changes the result.
 */
package app.charging.stations;

import android.view.View;

import app.chargingstations.model.Location2;

public final class StationClickListener implements View.OnClickListener {
    public final int $nodeId;
    public final /* synthetic */ Location2 $item;

    public /* synthetic */ StationClickListener(Location2 item, int nodeId) {
        this.$nodeId = nodeId;
        this.$item = item;
    }

    public final void onClick(View view) {
        switch (this.$nodeId) {
            case 0:
                FavoritesTabController.defaultCallback.invoke(this.$item);
                return;
            default:
                FavoritesTabController.defaultCallback.invoke(this.$item);
                return;
        }
    }
}
