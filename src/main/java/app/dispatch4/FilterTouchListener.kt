package app.dispatch4

import android.view.MotionEvent
import android.view.View
import app.events.CloseKeyboardFromActivityEvent
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterActivity

/**
 * Touch listener chosen by kind. Kind 1 (the operator filter's touch interceptor): a touch that
 * starts outside the search field closes the keyboard. The touch is never consumed, so the views
 * below still receive it.
 */
class FilterTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {
            1 -> if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
                (target as OperatorFilterActivity).handleEvent(CloseKeyboardFromActivityEvent())
            }
        }
        return false
    }
}
