/*
 * Holds four observable tab flags plus a navigation callback and a close action; selectTab keeps
 * the flags mutually exclusive, so observers see at most one tab selected at a time.
 */
package app.map;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.base.ContextHolder;

import androidx.databinding.ObservableBoolean;

public final class TabStateHolder extends ContextHolder {
    public final Function1<Integer, Unit> navigation;
    public final Function0<Unit> closeAction;
    public final ObservableBoolean overviewTab;
    public final ObservableBoolean invoicesTab;
    public final ObservableBoolean settingsTab;
    public final ObservableBoolean chargingTab;

    public TabStateHolder(FragmentActivity host, Function1<Integer, Unit> navigation, Function0<Unit> closeAction) {
        super(host);
        this.navigation = navigation;
        this.closeAction = closeAction;
        this.overviewTab = new ObservableBoolean();
        this.invoicesTab = new ObservableBoolean();
        this.settingsTab = new ObservableBoolean();
        this.chargingTab = new ObservableBoolean();
    }

    /**
     * Ids map as 1 overview, 2 settings, 3 charging and 4 invoices, so selectTab(4) sets
     * invoicesTab true and the other three false, while any other id, such as 0, clears all four.
     */
    public final void selectTab(int tabId) {
        boolean isOverview = tabId == 1;
        overviewTab.set(isOverview);
        boolean isInvoices = tabId == 4;
        invoicesTab.set(isInvoices);
        boolean isSettings = tabId == 2;
        settingsTab.set(isSettings);
        boolean isCharging = tabId == 3;
        chargingTab.set(isCharging);
    }
}
