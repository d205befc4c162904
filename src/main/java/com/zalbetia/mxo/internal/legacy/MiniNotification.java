package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;

import com.zalbetia.mxo.internal.runtime.interaction.Interaction;
import com.zalbetia.mxo.internal.runtime.interaction.InteractionAction;
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOptimization;

import java.lang.ref.WeakReference;
import java.net.URI;

/**
 * The {@link MiniNotification} class is the {@link Notification} abstraction for mini optimization,
 * which is shown on the bottom of the current activity (and can be dismissed).
 */
class MiniNotification extends AndroidNotificationBase {
	/**
	 * Weak so this notification never keeps the controller, and through it the activity, alive; it
	 * stays null until show() runs.
	 */
	WeakReference<MiniOptimizationViewController> ongoingNotificationControllerWeak;
	/**
	 * Set by onConfigurationWillChange so the next show() restores the view without the entry
	 * animation.
	 */
	private boolean restoreViewAfterConfigurationChange;
	/**
	 * Time the controller had already been showing, kept across the configuration change so the
	 * restored view can resume from there.
	 */
	private long totalElapsedTime;
	private Notification.TYPE type = Notification.TYPE.MINI_NOTIFICATION_BOTTOM;

	/**
	 * Dismiss current notification or mini optimization.
	 */
	@Override
	void dismiss() {

		if(this.ongoingNotificationControllerWeak != null &&
			this.ongoingNotificationControllerWeak.get() != null) {

			// false selects the non-animated dismissal, the only difference from
			// dismissWithAnimation().
			this.ongoingNotificationControllerWeak.get().dismiss(false, showOnTop);
		}
		// Consumed even when the controller has already been collected.
		consume();
	}

	/**
	 * Dismisses the suggestion without animation.
	 */
	void dismissImmediately() {
		if (this.ongoingNotificationControllerWeak != null && this.ongoingNotificationControllerWeak.get() != null) {
			this.ongoingNotificationControllerWeak.get().dismissImmediately();
		}
		consume();
	}

	/**
	 * Dismiss current notification or mini optimization.
	 */
	@Override
	void dismissWithAnimation() {

		if(this.ongoingNotificationControllerWeak != null &&
				this.ongoingNotificationControllerWeak.get() != null) {

			this.ongoingNotificationControllerWeak.get().dismiss(true, showOnTop);
		}
		consume();
	}

	@Override
	Notification.TYPE getType() {
		return this.type;
	}

	@Override
	void onConfigurationWillChange() {
		// Set before the null checks, so show() still restores even if no controller is left;
		// totalElapsedTime then keeps its previous value.
		restoreViewAfterConfigurationChange = true;
		if(this.ongoingNotificationControllerWeak == null) {
			return;
		}

		MiniOptimizationViewController controller = this.ongoingNotificationControllerWeak.get();

		if(controller == null) {
			return;
		}

		// Read before the controller handles the change, so the timing is captured while the view
		// still exists.
		totalElapsedTime = controller.getTotalElapsedTime();
		controller.onConfigurationWillChange();
	}

	/**
	 * Default callback invoked when the interaction is dismissed without any action from the user
	 */
	@Override
	public void onDismissWithoutAction() {
		consume();
	}

	/**
	 * Default callback invoked when the negative action is clicked
	 */
	@Override
	public void onNegativeAction() {
		consume();
	}

	/**
	 * Default callback invoked when the neutral action is clicked
	 */
	@Override
	public void onNeutralAction() {
		consume();
	}

	/**
	 * Default callback invoked when notification time expires
	 */
	@Override
	public void onNotificationTimeExpired() {
		consume();
	}

	@Override
	public void onPositiveAction() {
		/* iterate over responses. Check if we have response with target url, if not - check if we have positive sentiment response
		 */
		OptimizationResponse positiveResponse = null;
		// A response with a non-empty target URL wins over sentiment; list order decides ties.
		for (OptimizationResponse response : responses) {
			if (null != response.getTargetUrl() && !response.getTargetUrl().isEmpty()) {
				positiveResponse = response;
				break;
			}
		}

		// Fallback only: the first POSITIVE-sentiment response.
		if (null == positiveResponse) {
			for (OptimizationResponse response : responses) {
				if (response.getSentiment().equals(OptimizationResponse.SENTIMENT.POSITIVE)) {
					positiveResponse = response;
					break;
				}
			}
		}

		if (null != positiveResponse) {
			openTargetUrl(positiveResponse);
			sendResponse(positiveResponse);
		} else {
			this.logger.log(SystemCodeOptimization.NO_DEFAULT_POSITIVE_RESPONSE_FROM_SERVER, null);
		}
		// Consumed whether or not a positive response was found.
		consume();
	}

	/**
	 * Sends an interaction back to server to notify that a code was returned.
	 */
	@Override
	public void sendResponse(OptimizationResponse positiveResponse) {

		try {
			// Nothing is sent without a store or a non-empty code; any failure, including an
			// unparsable contextInteraction URI, is printed and swallowed.
			if (null != this.store && positiveResponse.getCode() != null && !positiveResponse.getCode().isEmpty()) {

				String code = positiveResponse.getCode();

				URI uri = URI.create(contextInteraction);

				Interaction interaction = new Interaction(uri);

				InteractionAction.InteractionSendResponseCode action = new InteractionAction.InteractionSendResponseCode(interaction, code);

				this.store.dispatch(action);
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @param activity where the view is to be displayed on.
	 */
	@Override
	void show(Activity activity) {
		super.show(activity);
		MiniNotificationView miniNotificationView = new MiniNotificationView.Builder(activity)
				.setBitmap(this.bitmap)
				.setMessage(this.message)
				.setTextColor(textColor)
				.setTextSize(textSize)
				.setBackgroundColor(backgroundColor)
				.build();
		MiniOptimizationViewController controller =
				new MiniOptimizationViewController(activity, miniNotificationView, this, restoreViewAfterConfigurationChange, presentationTime, showOnTop);
		// Replaces any earlier controller reference, so only the latest view is dismissed.
		this.ongoingNotificationControllerWeak = new WeakReference<>(controller);
		if(restoreViewAfterConfigurationChange) {
			controller.showRestored(totalElapsedTime);
		}
		else{
			controller.showWithAnimation();
		}
	}
}
