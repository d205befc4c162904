package com.quatato.identitytransfer;

import android.content.Context;

import com.quatato.OneInternalProvider;

import java.util.ArrayList;

/**
 * Shares tracking URLs through custom tabs one at a time, using a sequential queue.
 */
public class SafeCustomTabsOneTidTransferHandler implements TrackingURLSentListener {

	private Context context;
	/**
	 * Pending URLs in arrival order; index 0 is the URL currently being shared.
	 */
	private ArrayList<String> trackingURLList = new ArrayList<>();

	private boolean hasCustomTabsDependency() {
		if (!CustomTabsApiChecker.hasCustomTabsDependency()) {
            OneInternalProvider.getLogger().warn(
                    null, () -> "Unable to transfer identity via custom tabs because the app has no custom tabs dependency");
			return false;
		}
		return true;
	}

	// Without the custom tabs dependency the URL is skipped and the queue moves on
	private void shareTrackingUrl(String exposedUrl) {
		if (hasCustomTabsDependency()) {
			new CustomTabsOneTidTransferHandler(context, exposedUrl, false, this).shareTid();
		} else {
			trackingURLSent();
		}
	}

	public void sharePixelTrackingURL(Context context, String exposedUrl) {
		// The context is overwritten on every call, so queued URLs are shared with the latest one.
		this.context = context;
		trackingURLList.add(exposedUrl);
		// Only the first URL starts sharing; later ones wait for trackingURLSent to advance the
		// queue.
		if (trackingURLList.size() == 1) { // ensures that the first object when added to List is accessed
			shareTrackingUrl(exposedUrl);
		}
	}

	/**
	 * This shares at once and bypasses the queue entirely.
	 */
	public void shareTidToCustomTabs(Context context, String exposedUrl) {
		if (hasCustomTabsDependency()) {
			new CustomTabsOneTidTransferHandler(context, exposedUrl).shareTid();
		}
	}

	@Override
	public void trackingURLSent() {
		if (trackingURLList.size() > 0) {
			// The finished URL at the head is removed before the next one starts.
			trackingURLList.remove(0);
			if (trackingURLList.size() > 0) {
				shareTrackingUrl(trackingURLList.get(0));  // gets the next URL after removing the one which was accessed
			}
		}
	}

}
