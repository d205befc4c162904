package app.ui

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.support2.FlowHost

/**
 * Back callback that handles the predictive back events in coroutines launched in [scope]
 * and calls [onBack] when back is pressed.
 */
internal class ScopedBackCallback(
	enabled: Boolean,
	val scope: CoroutineScope,
	val dispatcher: FlowHost,
	val onBack: DragGestureHandler,
) : OnBackPressedCallback(enabled) {

	override fun handleOnBackStarted(backEvent: BackEventCompat) {
		scope.launch {
			// Start and progress differ only in the second argument to backProgressed, 1 here and
			// 0 below.
			backProgressed(backEvent, 1)
		}
	}

	override fun handleOnBackProgressed(backEvent: BackEventCompat) {
		scope.launch {
			backProgressed(backEvent, 0)
		}
	}

	/**
	 * Unlike the other events, a press runs onBack at once rather than in a launched coroutine.
	 */
	override fun handleOnBackPressed() {
		onBack.invoke()
	}

	override fun handleOnBackCancelled() {
		scope.launch {
			backCancelled()
		}
	}

}
