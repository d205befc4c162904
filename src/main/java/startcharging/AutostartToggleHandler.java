/*
 * Boolean callback whose behaviour is fixed by $r8$classId. Id 0 clears the autostart info
 * preference, passes the boolean to the view model's price provider and emits AUTOSTART_DISABLED;
 * any other id starts charging on the current EVSE with the boolean as the flag.
 */
package startcharging;

import android.content.SharedPreferences;

import runtime.Unit;

import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel;

import app.ui.screens2.AppUtils;

import kotlin.jvm.functions.Function1;

public final class AutostartToggleHandler implements Function1 {
  public final int $r8$classId;
  public final StartChargingViewModel viewModel;

  public AutostartToggleHandler(StartChargingViewModel viewModel, int i) {
    this.$r8$classId = i;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = $r8$classId;
    Boolean bool = (Boolean) obj;
    switch (i) {
      case 0:
        // getClass() acts as a null check: a null argument throws before the preference is
        // touched.
        bool.getClass();
        StartChargingViewModel startchargingviewmodel = viewModel;
        SharedPreferences.Editor edit = startchargingviewmodel.mobCoreSettings.getPreferences().edit();
        edit.putBoolean("k_autostart_shinfo", false);
        // The flag is written as false whatever boolean arrives; apply() persists it
        // asynchronously.
        edit.apply();
        AppUtils appUtils = startchargingviewmodel.chargingPriceProvider;
        // inlined default-argument mask; the bit is never set here
        if ((2 & 1) != 0) {
          bool = null;
        }
        appUtils.getClass();
        // A conversion failure goes to toErrorState and is swallowed, so the status update below
        // still runs.
        try {
          appUtils.convertValue(bool);
        } catch (Exception exception) {
          AppUtils.toErrorState(exception);
        }
        startchargingviewmodel.statusFlow.setValue(StartChargingState.AUTOSTART_DISABLED);
        break;
      default:
        // Unboxing throws NullPointerException on a null argument.
        boolean booleanValue = bool.booleanValue();
        StartChargingViewModel startchargingviewmodel2 = viewModel;
        startchargingviewmodel2.startCharging(startchargingviewmodel2.getCurrentEvseId(), booleanValue);
        break;
    }
    return Unit.INSTANCE;
  }
}
