package com.zalbetia.mxo.internal.runtime.capture;

import android.view.View;

import com.zalbetia.mxo.R;
import com.zalbetia.mxo.internal.legacy.highlight.listeners.OneBaseListener;
import com.zalbetia.mxo.internal.legacy.scrollhandlers.RecyclerViewElementsHandler;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

/**
 * Keeps all per-view state in one ViewMetaInformation object stored under a single keyed tag. The
 * capture setter, the tracking setter and the handler setter each update only their own fields of
 * that shared object. If another object already sits under the key, getters return null or false
 * and setters change nothing.
 */
public class ViewMetaInformationHelper {

	private static final String ERROR_FINDING_VIEW_META = "Error while trying to obtain view meta information: %s " +
			"can't be casted to %s";

	/**
	 * Mutable through setMetaTagKey. Info stored under the old key is not found once the key
	 * changes. View.setTag(int, Object) throws IllegalArgumentException for keys that are not
	 * application resource ids.
	 */
	private static int META_TAG_KEY = R.id.th_one_view_tag_key;

	/**
	 * Returns the RecyclerViewElementsHandler if it was set, or null if not or
	 * if some error found while casting the object.
	 *
	 * @param view the view we want to obtain the recycler view element handler
	 * @return the recycler view element handler object or null if not found or
	 *         some error found while casting the object
	 */
	public static RecyclerViewElementsHandler getDefinedRecyclerViewElementsHandler(View view) {
		if (view == null) {
			return null;
		}

		// The tag is read on every call, so a replaced or cleared tag takes effect at once.
		Object object = view.getTag(META_TAG_KEY);
		if (object != null) {
			try {
				ViewMetaInformation viewMetaInformation = (ViewMetaInformation) object;
				return viewMetaInformation.getRecyclerViewElementsHandler();
			} catch (ClassCastException exception) {
				ServiceLocatorCommonDeclarationsKt
						.getLogger(ServiceLocator.getInstance())
						.error(
								exception,
								() -> String.format(
										ERROR_FINDING_VIEW_META,
										object.getClass().getName(),
										ViewMetaInformation.class.getSimpleName()
								)
						);
			}
		}

		return null;
	}

	/**
	 * Returns the BaseOnSubmitCapture if it was set, or null if not or if some
	 * error found while casting the object.
	 *
	 * @param view the view we want to obtain the BaseOnSubmitCapture
	 * @return the BaseOnSubmitCapture object or null if not found or some error
	 *         found while casting the object
	 */
	public static BaseOnSubmitCapture getInjectedCapture(View view) {
		if (view == null) {
			return null;
		}

		Object object = view.getTag(META_TAG_KEY);
		if (object != null) {
			try {
				ViewMetaInformation viewMetaInformation = (ViewMetaInformation) object;
				return viewMetaInformation.getBaseOnSubmitCapture();
			} catch (ClassCastException exception) {
				ServiceLocatorCommonDeclarationsKt
						.getLogger(ServiceLocator.getInstance())
						.error(
								exception,
								() -> String.format(
										ERROR_FINDING_VIEW_META,
										object.getClass().getName(),
										ViewMetaInformation.class.getSimpleName()
								)
						);
			}
		}

		return null;
	}

	/**
	 * Returns the OneBaseListener if it was set, or null if not or if some error
	 * found while casting the object.
	 *
	 * @param view the view we want to obtain the OneBaseListener
	 * @return the OneBaseListener object or null if not found or some error found
	 *         while casting the object
	 */
	public static OneBaseListener getInjectedListener(View view) {
		if (view == null) {
			return null;
		}

		Object object = view.getTag(META_TAG_KEY);
		if (object != null) {
			try {
				ViewMetaInformation viewMetaInformation = (ViewMetaInformation) object;
				return viewMetaInformation.getBaseListener();
			} catch (ClassCastException exception) {
				ServiceLocatorCommonDeclarationsKt
						.getLogger(ServiceLocator.getInstance())
						.error(
								exception,
								() -> String.format(
										ERROR_FINDING_VIEW_META,
										object.getClass().getName(),
										ViewMetaInformation.class.getSimpleName()
								)
						);
			}
		}

		return null;
	}

	/**
	 * Returns true if capturing was enabled on the view, or false if not or if
	 * some error found while casting the object.
	 *
	 * @param view the view we want to verify the capturing flag of
	 * @return true if capturing is enabled, false if not or some error found
	 *         while casting the object
	 */
	public static boolean isCaptureInjected(View view) {
		if (view == null) {
			return false;
		}

		Object object = view.getTag(META_TAG_KEY);
		if (object != null) {
			try {
				ViewMetaInformation viewMetaInformation = (ViewMetaInformation) object;
				// A ViewMetaInformation created by another setter reports false here until
				// setCaptureInjected stores true.
				return viewMetaInformation.isCapturingEnabled();
			} catch (ClassCastException exception) {
				ServiceLocatorCommonDeclarationsKt
						.getLogger(ServiceLocator.getInstance())
						.error(
								exception,
								() -> String.format(
										ERROR_FINDING_VIEW_META,
										object.getClass().getName(),
										ViewMetaInformation.class.getSimpleName()
								)
						);
			}
		}

		return false;
	}

	/**
	 * Returns true if tracking was enabled on the view, or false if not or if
	 * some error found while casting the object.
	 *
	 * @param view the view we want to verify the tracking flag of
	 * @return true if tracking is enabled, false if not or some error found
	 *         while casting the object
	 */
	public static boolean isTrackingEnabled(View view) {
		if (view == null) {
			return false;
		}

		Object object = view.getTag(META_TAG_KEY);
		if (object != null) {
			try {
				ViewMetaInformation viewMetaInformation = (ViewMetaInformation) object;
				return viewMetaInformation.isTrackingEnabled();
			} catch (ClassCastException exception) {
				ServiceLocatorCommonDeclarationsKt
						.getLogger(ServiceLocator.getInstance())
						.error(
								exception,
								() -> String.format(
										ERROR_FINDING_VIEW_META,
										object.getClass().getName(),
										ViewMetaInformation.class.getSimpleName()
								)
						);
			}
		}

		return false;
	}

	/**
	 * Sets the capture information on the view using the view tag.
	 *
	 * @param view the view we want to set the capture information on
	 * @param baseOnSubmitCapture the base on submit capture to set on
	 *                            the view meta information
	 * @param isCapturingEnabled true if the capturing is enabled, false otherwise
	 */
	public static void setCaptureInjected(
			final View view,
			boolean isCapturingEnabled,
			BaseOnSubmitCapture baseOnSubmitCapture) {
		if (view == null) {
			return;
		}

		// The first setter called on a view creates the object. Fields that setter does not touch
		// keep their defaults of false and null.
		Object object = view.getTag(META_TAG_KEY);
		ViewMetaInformation viewMetaInformation;

		if (object == null) {
			viewMetaInformation = new ViewMetaInformation();
			object = viewMetaInformation;
		} else {
			try {
				viewMetaInformation = (ViewMetaInformation) object;
			} catch (ClassCastException exception) {
				// Copied because object is reassigned above, and the logging lambda needs an
				// effectively final variable.
				Object finalObject = object;
				ServiceLocatorCommonDeclarationsKt
						.getLogger(ServiceLocator.getInstance())
						.error(
								exception,
								() -> String.format(
										ERROR_FINDING_VIEW_META,
										finalObject.getClass().getName(),
										ViewMetaInformation.class.getSimpleName()
								)
						);
				// A foreign tag is left in place rather than overwritten, so the view keeps
				// whatever another owner stored there.
				return;
			}
		}

		// Both fields are always written together, so passing null for the capture clears any
		// earlier one.
		viewMetaInformation.setCapturingEnabled(isCapturingEnabled);
		viewMetaInformation.setBaseOnSubmitCapture(baseOnSubmitCapture);

		// This is needed only for a newly created object. For an existing one it stores the same
		// reference again.
		view.setTag(META_TAG_KEY, object);
	}

	/**
	 * Affects every later get and set in the whole process, because the key is static.
	 */
	public static void setMetaTagKey(int metaTagKey) {
		ViewMetaInformationHelper.META_TAG_KEY = metaTagKey;
	}

	/**
	 * Leaves the capture and tracking flags unchanged. Passing null removes a previously set
	 * handler.
	 */
	public static void setRecyclerViewElementsHandler(
			final View view,
			RecyclerViewElementsHandler recyclerViewElementsHandler) {
		if (view == null) {
			return;
		}

		Object object = view.getTag(META_TAG_KEY);
		ViewMetaInformation viewMetaInformation;

		if (object == null) {
			viewMetaInformation = new ViewMetaInformation();
			object = viewMetaInformation;
		} else {
			try {
				viewMetaInformation = (ViewMetaInformation) object;
			} catch (ClassCastException exception) {
				Object finalObject = object;
				ServiceLocatorCommonDeclarationsKt
						.getLogger(ServiceLocator.getInstance())
						.error(
								exception,
								() -> String.format(
										ERROR_FINDING_VIEW_META,
										finalObject.getClass().getName(),
										ViewMetaInformation.class.getSimpleName()
								)
						);
				return;
			}
		}

		// The setter name differs from the getter getRecyclerViewElementsHandler, but both use the
		// same field.
		viewMetaInformation.setRecyclerViewScrollHandler(recyclerViewElementsHandler);

		view.setTag(META_TAG_KEY, object);
	}

	/**
	 * Sets the OneListener information on the view using the view tag.
	 *
	 * @param view the view we want to set the OneListener information on
	 * @param oneBaseListener the OneListener to set as parameter on the
	 *                        OneListener information
	 * @param isTrackingEnabled true if the tracking is enabled, false otherwise
	 */
	public static void setTrackingEnabled(
			final View view,
			boolean isTrackingEnabled,
			OneBaseListener oneBaseListener) {
		if (view == null) {
			return;
		}

		Object object = view.getTag(META_TAG_KEY);
		ViewMetaInformation viewMetaInformation;

		if (object == null) {
			viewMetaInformation = new ViewMetaInformation();
			object = viewMetaInformation;
		} else {
			try {
				viewMetaInformation = (ViewMetaInformation) object;
			} catch (ClassCastException exception) {
				final Object finalObject = object;
				ServiceLocatorCommonDeclarationsKt
						.getLogger(ServiceLocator.getInstance())
						.error(
								exception,
								() -> String.format(
										ERROR_FINDING_VIEW_META,
										finalObject.getClass().getName(),
										ViewMetaInformation.class.getSimpleName()
								)
						);
				return;
			}
		}

		// The flag and listener are replaced together, so a null listener clears the stored one
		// even when tracking is enabled.
		viewMetaInformation.setTrackingEnabled(isTrackingEnabled);
		viewMetaInformation.setBaseListener(oneBaseListener);

		view.setTag(META_TAG_KEY, object);
	}

	/**
	 * Holds the per-view meta information stored in the view tag.
	 */
	private static class ViewMetaInformation {

		/**
		 * These default to false, so a view touched only by other setters reads as not capturing
		 * and not tracking.
		 */
		private boolean capturingEnabled;

		private boolean trackingEnabled;

		private OneBaseListener baseListener;

		private BaseOnSubmitCapture baseOnSubmitCapture;

		private RecyclerViewElementsHandler recyclerViewElementsHandler;

		public OneBaseListener getBaseListener() {
			return baseListener;
		}

		public BaseOnSubmitCapture getBaseOnSubmitCapture() {
			return baseOnSubmitCapture;
		}

		public RecyclerViewElementsHandler getRecyclerViewElementsHandler() {
			return recyclerViewElementsHandler;
		}

		public boolean isCapturingEnabled() {
			return capturingEnabled;
		}

		public boolean isTrackingEnabled() {
			return trackingEnabled;
		}

		public void setBaseListener(OneBaseListener baseListener) {
			this.baseListener = baseListener;
		}

		public void setBaseOnSubmitCapture(BaseOnSubmitCapture baseOnSubmitCapture) {
			this.baseOnSubmitCapture = baseOnSubmitCapture;
		}

		public void setCapturingEnabled(boolean capturingEnabled) {
			this.capturingEnabled = capturingEnabled;
		}

		public void setRecyclerViewScrollHandler(RecyclerViewElementsHandler recyclerViewElementsHandler) {
			this.recyclerViewElementsHandler = recyclerViewElementsHandler;
		}

		public void setTrackingEnabled(boolean trackingEnabled) {
			this.trackingEnabled = trackingEnabled;
		}
	}

}
