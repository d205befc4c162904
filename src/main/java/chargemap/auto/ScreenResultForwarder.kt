package chargemap.auto

import androidx.car.app.OnScreenResultListener

/**
 * Forwards a pushed screen's result to [resultListener] once the push has settled.
 */
class ScreenResultForwarder(
    private val pointOfInterestScreen: PointOfInterestScreen,
    private val resultListener: OnScreenResultListener,
) : OnScreenResultListener {

    override fun onScreenResult(result: Any?) {
        // pushInProgress is cleared before the result is forwarded, so the listener already sees
        // it false.
        pointOfInterestScreen.pushInProgress = false
        resultListener.onScreenResult(result)
    }
}
