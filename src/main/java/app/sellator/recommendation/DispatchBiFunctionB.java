/*
 * Same dispatch shape as DispatchBiFunction, but for six calls that each take only the stored
 * modifier. The id chosen at construction selects the branch, the first invoke argument is cast to
 * Composer, the second is ignored, and Unit.INSTANCE is returned. Every branch passes
 * updateChangedFlags(1), so no caller-supplied flags reach the targets.
 */
package app.sellator.recommendation;

import app.charging.compose.EvveViaUtils;
import app.chargingstation.ui.ChargingStationUiKt;
import app.coroutines3.ScreenComposables;
import app.ui.chargingstation.ChargingStationKt;
import app.util2.AppUtils;

import c50.Unit;

import app.coroutines2.Composer;
import app.coroutines2.RecomposeScopeImplKt;

import r50.Function2;

import predicate.util.r_2;

public final class DispatchBiFunctionB implements Function2 {
  public final int id;
  public final r_2 modifier;

  /**
   * The middle int is not stored; only modifier and id affect later calls.
   */
  public DispatchBiFunctionB(r_2 modifier, int unused, int id) {
    this.id = id;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    int kind = this.id;
    Composer composer = (Composer) p0;
    switch (kind) {
      case 0:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(1);
          RecommendationComposablesKt.RecommendationPlaceholder(this.modifier, composer, changed);
          break;
        }
      case 1:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(1);
          AppUtils.CooperationLogoHeader(this.modifier, composer, changed);
          break;
        }
      case 2:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(1);
          ScreenComposables.SplashLoadingIndicator(this.modifier, composer, changed);
          break;
        }
      case 3:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(1);
          ChargingStationKt.SectionDivider(this.modifier, composer, changed);
          break;
        }
      case 4:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(1);
          EvveViaUtils.LoadingIndicator(this.modifier, composer, changed);
          break;
        }
      // Taken for id 5 and for any id outside 0 to 4.
      default:
        {
          int changed = RecomposeScopeImplKt.updateChangedFlags(1);
          ChargingStationUiKt.ChargingStationDetailsLoading(this.modifier, composer, changed);
          break;
        }
    }
    return Unit.INSTANCE;
  }
}
