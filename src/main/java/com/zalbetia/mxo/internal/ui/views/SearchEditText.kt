package com.zalbetia.mxo.internal.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent

/**
 * When user performs back action on device the keyboard should not display.
 * This EditText calls [KeyboardListener.onStateChanged] with an EditText object and true/false (keyboard visible)
 */
internal class SearchEditText : TTFAppCompatEditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    /**
     * While null, keyboard state changes are not reported.
     */
    private var listener: KeyboardListener? = null

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Gaining focus reports the keyboard as visible, losing it as hidden.
        listener?.onStateChanged(this, focused)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Reacting only to ACTION_UP reports one hide per back press. This runs before the input
        // method handles the key.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            listener?.onStateChanged(this, false)
        }
        // The super result is returned, so the back key still reaches the input method and the
        // rest of the view.
        return super.onKeyPreIme(keyCode, event)
    }

    /** Callback for keyboard visibility state.  */
    internal interface KeyboardListener {
        // true if keyboard will be visible, false otherwise
        fun onStateChanged(editText: SearchEditText, isKeyboardVisible: Boolean)
    }

    /**
     * Set this class's [SearchEditText.KeyboardListener].
     *
     * @param listener The [SearchEditText.KeyboardListener]
     */
    fun setOnKeyboardListener(listener: KeyboardListener?) {
        this@SearchEditText.listener = listener
    }
}
