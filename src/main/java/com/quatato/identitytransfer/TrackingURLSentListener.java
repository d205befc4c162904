/*
 * Signals that a tracking URL was handled, so a queue can send the next one.
 */
package com.quatato.identitytransfer;

interface TrackingURLSentListener {

	void trackingURLSent();

}
