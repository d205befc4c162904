package startcharging;

import android.content.Context;

import kotlin.Unit;

import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel;

import app.ui.shared.UiHelper;

import kotlin.jvm.functions.Function0;

public final class OpenDetailsAction implements Function0 {
  public final int kind;
  public final Context context;
  public final StartChargingViewModel viewModel;

  /**
   * kind only picks a branch. Both branches open the help bot the same way, so every value behaves
   * alike.
   */
  public OpenDetailsAction(Context context, StartChargingViewModel viewModel, int kind) {
    this.kind = kind;
    this.context = context;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        // The EVSE id and hotline are read at invoke time rather than at construction, so later
        // view-model changes are seen.
        UiHelper.startHelpBot(this.context, viewModel.getCurrentEvseId(), viewModel.hotline);
        break;
      default:
        UiHelper.startHelpBot(this.context, viewModel.getCurrentEvseId(), viewModel.hotline);
        break;
    }
    return Unit.INSTANCE;
  }
}
