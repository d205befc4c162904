/*
 * Builds a lookup table from OrderFlowScreen ordinals to the case numbers 1 through 5, so a switch
 * can branch on a fixed number whatever order the enum constants have.
 */
package app.orderflow.stepper;

import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowScreen;

// Maps order flow screen ordinals to switch case indices.
public abstract class NavigationSwitchMap {
  public static final int[] $SwitchMap$com$enbw$lib$mobile_ui$orderflow$navigation$OrderFlowScreen;

  static {
    // Sized to the enum, so any screen not listed below keeps the value 0, which matches no case.
    int[] cases = new int[OrderFlowScreen.values().length];
    try {
      cases[OrderFlowScreen.EnterUserData.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      cases[OrderFlowScreen.EnterAddressData.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      cases[OrderFlowScreen.EnterSepaScreen.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      cases[OrderFlowScreen.EnterCreditCardScreen.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      cases[OrderFlowScreen.SummaryScreen.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$enbw$lib$mobile_ui$orderflow$navigation$OrderFlowScreen = cases;
  }
}
