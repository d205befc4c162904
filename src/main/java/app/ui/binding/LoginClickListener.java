/*
 * A Kotlin Function0 that, when invoked, picks one of three events by the action code fixed at
 * construction, emits it through its view model and returns null.
 */
package app.ui.binding;

import com.bravara.lib.mobile_ui.features.userprofile.logindata.LoginDataViewModel;

import fragment.TariffAvailableEvent;
import fragment.TariffUnavailableEvent;
import app.events.ConsumeFragmentBackPressEvent;

// action 0 = logout button, 1 = back button, any other value = edit button
public final class LoginClickListener implements kotlin.jvm.functions.Function0 {
  public final int action;

  /**
   * Must be assigned before invoke(), because every branch calls emit on it directly.
   */
  public LoginDataViewModel viewModel;

  public LoginClickListener(final int action) {
    this.action = action;
  }

  @Override
  public Object invoke() {
    switch(action) {
        case 0:
        this.viewModel.emit(new TariffAvailableEvent());
        break;case 1:
        this.viewModel.emit(new ConsumeFragmentBackPressEvent());
        break;default:
        this.viewModel.emit(new TariffUnavailableEvent());
        break;}
    return null;
  }
}
