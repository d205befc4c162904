/*
 * Stores the arguments for one of three screen functions and repeats that call from invoke. Each
 * constructor fixes kind (0, 1 or 2) and writes its parameters into the shared generic fields in
 * its own order. invoke switches on kind, casts those fields back to the types that constructor
 * took, and calls AppUtils.databankScreen, ComposeUiHelpers.uiStateScreen or
 * UiHelper.zendaVoScreen with the composer from its first argument and d3.t_2.D(1). Because the
 * fields are reused across shapes, what a field such as third holds depends on kind.
 */
package app.databank;

import app.uistate.UiState;
import app.checkout.PaymentStatus;
import app.nav.host.NavActionRef;
import zendavo.ui.ZendaVoUiState;
import app.ui11.ComposeUiHelpers;
import app.ui.shared.UiHelper;
import app.ui.screens2.AppUtils;
import kotlin.jvm.functions.Function1;

/**
 * Composable restart lambda; {@code kind} selects which screen is invoked with the captured arguments.
 */
public final class DatabankActionInvoker implements r50.d_2 {
    /**
     * Set only by the constructors: 0 for the s3.r_2 shape, 1 for the UiState shape, 2 for the
     * ZendaVoUiState shape; invoke sends 2 and any other value to the default branch.
     */
    public final int kind;
    /**
     * Declared as Object so each constructor can store different types here; the matching branch
     * in invoke restores them by casting.
     */
    public final Object primary;
    public final Object secondary;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final r50.a_2 seventh;
    public final Object eighth;
    public final r50.a_2 first;
    public final r50.a_2 second;
    public final Function1 handler;

  public DatabankActionInvoker(
      UiState primary,
      Function1 handler,
      Function1 secondary,
      r50.a_2 first,
      r50.a_2 second,
      r50.a_2 third,
      Function1 fourth,
      r50.a_2 fifth,
      r50.a_2 sixth,
      r50.a_2 seventh,
      Function1 eighth,
      int mask
      ) {
    // In this shape secondary, fourth and eighth hold Function1 values, while third, fifth and
    // sixth hold r50.a_2 values.
    this.kind = 1;
    this.primary = primary;
    this.handler = handler;
    this.secondary = secondary;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.eighth = eighth;
  }

  public DatabankActionInvoker(
      s3.r_2 primary,
      UserDataUiState secondary,
      BillingAddressUiState third,
      PaymentMethodsUiState fourth,
      PaymentStatus fifth,
      PaymentScreenDialogState sixth,
      r50.a_2 first,
      Function1 handler,
      NavActionRef seventh,
      NavActionRef eighth,
      r50.a_2 second,
      int mask
      ) {
    // Here seventh receives a NavActionRef, so NavActionRef has to be assignable to r50.a_2 for
    // this to compile; invoke casts it back to NavActionRef.
    this.kind = 0;
    this.primary = primary;
    this.secondary = secondary;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.first = first;
    this.handler = handler;
    this.seventh = seventh;
    this.eighth = eighth;
    this.second = second;
  }

  public DatabankActionInvoker(
      ZendaVoUiState primary,
      r50.a_2 first,
      r50.a_2 second,
      Function1 handler,
      r50.a_2 secondary,
      r50.a_2 third,
      r50.a_2 fourth,
      r50.a_2 fifth,
      r50.a_2 sixth,
      r50.a_2 seventh,
      b2.x_2 eighth,
      int mask
      ) {
    // Every slot except primary, handler and eighth holds an r50.a_2; eighth holds a b2.x_2.
    this.kind = 2;
    this.primary = primary;
    this.first = first;
    this.second = second;
    this.handler = handler;
    this.secondary = secondary;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.eighth = eighth;
  }

  @Override
  public Object invoke(Object arg0, Object arg1) {
    // Each branch's casts must match the constructor that set kind; storing one shape under
    // another kind would make a cast throw ClassCastException.
    switch (this.kind) {
      case 0: {
        s3.r_2 primary0 = (s3.r_2) this.primary;
        UserDataUiState secondary0 = (UserDataUiState) this.secondary;
        BillingAddressUiState third0 = (BillingAddressUiState) this.third;
        PaymentMethodsUiState fourth0 = (PaymentMethodsUiState) this.fourth;
        PaymentStatus fifth0 = (PaymentStatus) this.fifth;
        PaymentScreenDialogState sixth0 = (PaymentScreenDialogState) this.sixth;
        NavActionRef seventh0 = (NavActionRef) this.seventh;
        NavActionRef eighth0 = (NavActionRef) this.eighth;
        d3.n_2 composer0 = (d3.n_2) arg0;
        // Every branch passes d3.t_2.D(1) as the flag argument.
        int changed0 = d3.t_2.D(1);
        AppUtils.databankScreen(primary0, secondary0, third0, fourth0, fifth0, sixth0, this.first, this.handler, seventh0, eighth0, this.second, composer0, changed0);
        break;
      }
      case 1: {
        UiState primary1 = (UiState) this.primary;
        Function1 secondary1 = (Function1) this.secondary;
        r50.a_2 third1 = (r50.a_2) this.third;
        Function1 fourth1 = (Function1) this.fourth;
        r50.a_2 fifth1 = (r50.a_2) this.fifth;
        r50.a_2 sixth1 = (r50.a_2) this.sixth;
        Function1 eighth1 = (Function1) this.eighth;
        d3.n_2 composer1 = (d3.n_2) arg0;
        int changed1 = d3.t_2.D(1);
        // Arguments go out in the callee's order, not field order: handler comes second, and
        // seventh needs no cast because the field is already typed r50.a_2.
        ComposeUiHelpers.uiStateScreen(primary1, this.handler, secondary1, this.first, this.second, third1, fourth1, fifth1, sixth1, this.seventh, eighth1, composer1, changed1);
        break;
      }
      default: {
        ZendaVoUiState primary2 = (ZendaVoUiState) this.primary;
        r50.a_2 secondary2 = (r50.a_2) this.secondary;
        r50.a_2 third2 = (r50.a_2) this.third;
        r50.a_2 fourth2 = (r50.a_2) this.fourth;
        r50.a_2 fifth2 = (r50.a_2) this.fifth;
        r50.a_2 sixth2 = (r50.a_2) this.sixth;
        b2.x_2 eighth2 = (b2.x_2) this.eighth;
        d3.n_2 composer2 = (d3.n_2) arg0;
        int changed2 = d3.t_2.D(1);
        UiHelper.zendaVoScreen(primary2, this.first, this.second, this.handler, secondary2, third2, fourth2, fifth2, sixth2, this.seventh, eighth2, composer2, changed2);
        break;
      }
    }
    return c50.f0_2.a;
  }
}
