/*
 * Immutable navigation entry holding a title, a NavigationStyle and a Position action; it extends
 * ChargingStationUiKt and stores its arguments without checks.
 */
package app.pager;

import app.chargingstation.ui.ChargingStationUiKt;

public final class NavigationItem extends ChargingStationUiKt {
    public final Position action;
    public final NavigationStyle style;
    public final String title;

    public NavigationItem(String title, NavigationStyle style, Position action) {
        Companion companion = NavigationItemFactory.Companion;
        this.title = title;
        this.style = style;
        this.action = action;
    }
}
