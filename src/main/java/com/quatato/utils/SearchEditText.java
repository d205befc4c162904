package com.quatato.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.quatato.android.infrastructure.ui.views.TTFAppCompatEditText;

/**
 * Represents an EditText that reports when keyboard is opened or closed.
 */
public final class SearchEditText extends TTFAppCompatEditText {

    public interface KeyboardListener {

        /** Callback with information about the keyboard state. */
        void onStateChanged(SearchEditText view, boolean isVisible);

    }

    /**
     * Package-private, so classes in this package can set or read it directly.
     */
    KeyboardListener listener;

    /**
     * Creates an EditText instance.
     *
     * @param context Context from which the SDK is called
     */
    public SearchEditText(final Context context) {
        super(context);
    }

    /**
     * Creates an EditText instance.
     *
     * @param context Context from which the SDK is called
     * @param attrs Set of attributes
     */
    public SearchEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates an EditText instance.
     *
     * @param context Context from which the SDK is called
     * @param attrs Set of attributes
     * @param defStyleAttr Set of style attributes
     */
    public SearchEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (listener != null) {
            listener.onStateChanged(this, focused);
        }
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // A back key release before the IME consumes it means the keyboard is closing. Checking
        // only ACTION_UP gives one callback per press. The event still goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onStateChanged(this, false);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Sets a KeyboardListener for the EditText.
     *
     * @param listener A KeyboardListener callback
     */
    public void setOnKeyboardListener(final KeyboardListener listener) {
        this.listener = listener;
    }
}
