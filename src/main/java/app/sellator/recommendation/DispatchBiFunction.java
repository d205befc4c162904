/*
 * Adapts seven composable calls to one two-argument function type. The id set at construction
 * selects the branch. Each target receives the stored action, the Composer cast from the first
 * argument, and a change value built from flags. The second argument of invoke is never read, and
 * the result is always Unit.INSTANCE.
 */
package app.sellator.recommendation;

import app.charging3.SetUtils;
import app.charging6.ZalriRelScreenKt;
import app.screens.ScreenComposablesKt;

import c50.Unit;

import cancellation.CancellationPolicyKt;

import app.coroutines2.Composer;
import app.coroutines2.RecomposeScopeImplKt;

import r50.Function0;
import r50.Function2;

public final class DispatchBiFunction implements Function2 {
  public final int id;
  public final Function0 action;
  public final int flags;

  // Always builds the variant with id 1; the first argument is ignored.
  public DispatchBiFunction(int unused, int flags, Function0 action) {
    this.id = 1;
    this.action = action;
    this.flags = flags;
  }

  /**
   * Stores whatever id is given, so any branch can be chosen; ids outside 0 to 5 reach the default
   * branch.
   */
  public DispatchBiFunction(Function0 action, int flags, int id, byte marker) {
    this.id = id;
    this.action = action;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    int kind = this.id;
    Composer composer = (Composer) p0;
    switch (kind) {
      case 0:
        {
          // Bit 1 is ORed into flags before the conversion, so flags 4 becomes 5 as the input to
          // updateChangedFlags.
          int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
          RecommendationComposablesKt.RejectOrderSection(this.action, composer, changed);
          break;
        }
      case 1:
        {
          // Unlike the other branches, the change value comes from the constant 1 alone, and flags
          // travels separately as the last argument.
          int changed = RecomposeScopeImplKt.updateChangedFlags(1);
          CancellationPolicyKt.CardCancellationPolicySection(this.action, composer, changed, this.flags);
          break;
        }
      case 2:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
          ScreenComposablesKt.LoggedOutBanner(this.action, composer, changed);
          break;
        }
      case 3:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
          SetUtils.showSetContent(this.action, composer, changed);
          break;
        }
      case 4:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
          ZalriRelScreenKt.HintBox(this.action, composer, changed);
          break;
        }
      case 5:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
          ZalriRelScreenKt.VoucherNotEnteredSection(this.action, composer, changed);
          break;
        }
      // Taken for id 6 and for any other unlisted id, including negatives.
      default:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
          ZalriRelScreenKt.SearchThisAreaButton(this.action, composer, changed);
          break;
        }
    }
    return Unit.INSTANCE;
  }
}
