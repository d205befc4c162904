package app.autocharge2

import app.car.detail.CarDetailNavigation

/** The car's AutoCharge is not active: the change goes ahead without asking. */
object AutoChargeNoAction : CarDetailNavigation
