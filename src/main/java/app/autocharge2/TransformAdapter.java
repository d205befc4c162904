/*
 * Resolves an auto-charge status by passing the car and active profile from
 * GetAutoChargeEligibilityArgs to AutoChargeStatusResolver. A null argument passes null for both,
 * and the result is returned directly.
 */
package app.autocharge2;

import kotlin.coroutines.Continuation;
import app.ui.helpers.ScreenComposables;
import app.profile.model.Profile;

public final class TransformAdapter extends ScreenComposables {

    @Override
    public final Object executeSuspend(Object value, Continuation continuation) {
        GetAutoChargeEligibilityArgs eligibility = (GetAutoChargeEligibilityArgs) value;
        Profile activeProfile = eligibility != null ? eligibility.activeProfile : null;
        return AutoChargeStatusResolver.INSTANCE.resolveAutoChargeStatus(eligibility != null ? eligibility.car : null, activeProfile);
    }
}
