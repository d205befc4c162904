/*
 * Animator listener with two modes: for type 0 it hides or shows an InputFieldView's static hint
 * around the animation and flips autoFocusEnabled at the end; for any other type it only calls the
 * given function when the animation ends.
 */
package app.ui6

import android.animation.Animator
import android.view.View
import com.bravara.lib.mobile_ui.views.InputFieldView

class InputAnimatorListener(
    private val inputField: Any,
    private val type: Int // 0: inputField is the InputFieldView; otherwise a callback run when the animation ends
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (type == 0) {
            val inputField = this.inputField as InputFieldView
            if (!inputField.autoFocusEnabled) {
                inputField.staticHintText!!.visibility = View.GONE
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                val inputField = this.inputField as InputFieldView
                // Reads the flag before the flip below, so the hint reappears only after an
                // animation that began with autoFocusEnabled true and an empty field.
                if (inputField.autoFocusEnabled) {
                    if (inputField.text.length == 0) {
                        inputField.staticHintText!!.visibility = View.VISIBLE
                    }
                }
                inputField.autoFocusEnabled = !inputField.autoFocusEnabled
                // Date picker and selection dialog fields open their dialog once the animation
                // finishes while the field is focused.
                if (inputField.focused && (inputField.inputType == InputFieldView.InputType.DATE_PICKER || inputField.inputType == InputFieldView.InputType.SELECTION_DIALOG)) {
                    inputField.showSelectionDialog()
                }
            }
            else -> {
                (this.inputField as Function0<*>).invoke()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
