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
        StartChargingViewModel startchargingviewmodel = viewModel;
        // The EVSE id and hotline are read at invoke time rather than at construction, so later
        // view-model changes are seen.
        String evseId = startchargingviewmodel.getCurrentEvseId();
        String hotline = startchargingviewmodel.hotline;
        Context context = this.context;
        UiHelper.startHelpBot(context, evseId, hotline);
        break;
      default:
        StartChargingViewModel startchargingviewmodel2 = viewModel;
        String evseId2 = startchargingviewmodel2.getCurrentEvseId();
        String hotline2 = startchargingviewmodel2.hotline;
        Context context2 = this.context;
        UiHelper.startHelpBot(context2, evseId2, hotline2);
        break;
    }
    return Unit.INSTANCE;
  }
}
