/*
 * Zero-argument callback that forwards to one StartChargingViewModel action chosen by kind and
 * then returns Unit.INSTANCE.
 */
package startcharging;

import kotlin.Unit;

import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel;

import kotlin.jvm.functions.Function0;

public final class StartChargingAction implements Function0 {
  public final int kind;
  public final StartChargingViewModel viewModel;

  /**
   * kind selects the action in invoke. Values 1–5 all reset status. Any value outside 0–6 refreshes,
   * the same as 6.
   */
  public StartChargingAction(StartChargingViewModel viewModel, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        // Kind 0 starts charging on the current EVSE with a fixed false flag, where
        // AutostartToggleHandler passes the boolean it receives.
        viewModel.startCharging(viewModel.getCurrentEvseId(), false);
        break;
      case 1:
        viewModel.resetStatus();
        break;
      case 2:
        viewModel.resetStatus();
        break;
      case 3:
        viewModel.resetStatus();
        break;
      case 4:
        viewModel.resetStatus();
        break;
      case 5:
        viewModel.resetStatus();
        break;
      case 6:
        viewModel.refresh();
        break;
      default:
        viewModel.refresh();
        break;
    }
    return Unit.INSTANCE;
  }
}
