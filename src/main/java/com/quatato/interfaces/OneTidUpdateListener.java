package com.quatato.interfaces;

public interface OneTidUpdateListener {

	/**
	 * Callback used for notifying when a new TID has been received from the One server and saved in the application preferences
	 *
	 * @param tid - the new TID
	 */
	void oneTidUpdate(String tid);
}
