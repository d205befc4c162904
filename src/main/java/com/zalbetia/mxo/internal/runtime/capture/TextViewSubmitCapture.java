/*
 * Captures what a user types into a TextView: inject registers this object as the view's
 * TextWatcher, every completed edit hands the full text to submit from the parent capture, and
 * eject detaches it again.
 */
package com.zalbetia.mxo.internal.runtime.capture;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

class TextViewSubmitCapture
		extends RapidChangesFilterCapture<TextWatcher, TextView>
		implements TextWatcher {

	protected TextViewSubmitCapture(String interactionPath, String elementId) {
		super(interactionPath, elementId);
	}

	@Override
	public void eject(View target) throws ClassCastException {
		// The parent's eject runs before the cast, so a non-TextView target reaches it and then
		// throws ClassCastException here.
		super.eject(target);
		((TextView) target).removeTextChangedListener(this);
	}

	// We shall NOT return anything when extracting the user delegate.
	@Override
	protected TextWatcher extractDelegate(TextView target) {
		return null;
	}

	@Override
	public void inject(View target, String interactionPath, String elementId) {
		// Non-TextView targets are logged and left untouched, so no watcher is attached.
		if (!(target instanceof TextView)) {
			ServiceLocatorCommonDeclarationsKt
					.getLogger(ServiceLocator.getInstance())
					.error(null, () -> "View should be a TextView sibling");
			return;
		}

		TextView textView = (TextView) target;
		// This removeTextChangedListener is to avoid multiples
		// textChangeListeners if we call more than once this method.
		textView.removeTextChangedListener(this);
		textView.addTextChangedListener(this);
	}

	//region Overridden methods from TextWatcher
	@Override
	public void afterTextChanged(Editable edit) {
		// Submits the whole current text, not the changed range: typing "c" after "ab" submits
		// "abc".
		submit(edit.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
	//endregion

}
