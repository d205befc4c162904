package startcharging;

import android.os.CountDownTimer;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel;

import java.util.Arrays;

/* Counts down for 60 seconds, updating the button title every second. */
public final class ProcessingCountdownTimer extends CountDownTimer {
  public final StartChargingViewModel viewModel;

  public ProcessingCountdownTimer(StartChargingViewModel viewModel) {
    // 60000 ms in total with a 1000 ms interval gives up to about 60 ticks before onFinish.
    super(60000L, 1000L);
    this.viewModel = viewModel;
  }

  @Override
  public final void onFinish() {
    // Emitted once the time runs out, whatever attemptCount has reached.
    viewModel.statusFlow.setValue(StartChargingState.TIMED_OUT);
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    Object[] objArr = new Object[1];
    // Decrements a shared counter rather than using millisUntilFinished. Starting from 60, titles
    // would read 59, 58 and so on.
    viewModel.attemptCount--;
    String titleFormat = viewModel.resourcesProvider.getString(R.string.charge_map_details_start_charging_state_processing_primary_button_title);
    objArr[0] = Integer.valueOf(viewModel.attemptCount);
    viewModel.updateButtonText(String.format(titleFormat, Arrays.copyOf(objArr, 1)));
  }
}
