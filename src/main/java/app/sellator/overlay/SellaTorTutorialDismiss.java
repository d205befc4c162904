/*
 * Zero-argument action that hides the tutorial sheet by setting its state to false, then does
 * follow-up work chosen by kind. Kind 0 pushes a new DrawerState into the view model. Kind 1 also
 * turns off the tutorial preference and posts a tooltip change event on the navigation bus. Any
 * other kind only turns off the preference.
 */
package app.sellator.overlay;

import android.content.SharedPreferences;

import c50.f0_2;

import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel;

import app.coroutines2.z0_2;

import drawer.DrawerState;

import app.torsavik.events.NavigationEventBus;
import com.bravara.lib.mobile_ui.sellator.tooltip.SellaTorTooltipChangeEvent;

public final class SellaTorTutorialDismiss implements r50.a_2 {

    public final int kind;
    public final z0_2 tutorialVisible;
    public final SellaTorOverlayViewModel viewModel;

    public SellaTorTutorialDismiss(z0_2 sheetVisibility, SellaTorOverlayViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.tutorialVisible = sheetVisibility;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                tutorialVisible.setValue(Boolean.FALSE);
                DrawerState drawerState = new DrawerState(25);
                this.viewModel.updateState(drawerState);
                break;
            }
            case 1: {
                tutorialVisible.setValue(Boolean.FALSE);
                // The edit is saved with apply, which updates memory at once and writes to disk in
                // the background. The key therefore reads false straight away, but a crash right
                // after could lose the write.
                SharedPreferences.Editor edit = this.viewModel.mobCoreSettings.getPreferences().edit();
                edit.putBoolean("k_show_tutorial_sheet_enabled", false);
                edit.apply();
                NavigationEventBus navigationEventBus = this.viewModel.navigationEventBus;
                navigationEventBus.events.l(SellaTorTooltipChangeEvent.INSTANCE);
                break;
            }
            default: {
                tutorialVisible.setValue(Boolean.FALSE);
                SharedPreferences.Editor edit = this.viewModel.mobCoreSettings.getPreferences().edit();
                edit.putBoolean("k_show_tutorial_sheet_enabled", false);
                edit.apply();
                break;
            }
        }
        f0_2 unit = f0_2.a;
        return unit;
    }
}
