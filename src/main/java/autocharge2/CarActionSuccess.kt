package autocharge2

import app.car.detail.CarDetailNavigation

/** The car was chosen (or changed): [message] tells the user, and the car selector closes. */
data class CarActionSuccess(val message: String) : CarDetailNavigation
