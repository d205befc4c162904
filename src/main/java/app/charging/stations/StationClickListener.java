package app.charging.stations;

import android.view.View;

import app.chargingstations.model.Location2;

/**
 * Forwards a click on a station row to the shared favorites callback.
 */
public final class StationClickListener implements View.OnClickListener {
    public final int $nodeId;
    public final /* synthetic */ Location2 $item;

    public /* synthetic */ StationClickListener(Location2 location2, int i) {
        this.$nodeId = i;
        this.$item = location2;
    }

    public final void onClick(View view) {
        // Either id value passes the same item to the same callback.
        switch (this.$nodeId) {
            case 0:
                Location2 location2 = this.$item;
                FavoritesTabController.defaultCallback.invoke(location2);
                return;
            default:
                Location2 location22 = this.$item;
                FavoritesTabController.defaultCallback.invoke(location22);
                return;
        }
    }
}
