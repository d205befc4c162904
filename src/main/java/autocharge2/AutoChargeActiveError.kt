package autocharge2

import app.car.detail.CarDetailNavigation

/** The car's AutoCharge is active: it must end before the car can be changed or deleted ([action]). */
data class AutoChargeActiveError(val action: AutoChargeAction) : CarDetailNavigation
