/*
 * Keeps per-view tracking metadata in one ViewMetaInformation object, stored as an Android View
 * tag under the key given to setMetaTagKey. Each getter reads that tag, casts it and returns one
 * field. When the view is null, no tag is stored, or the tag holds another type, the getter
 * returns null or false, and a failed cast is also logged. Each setter fetches the existing object
 * or creates one, updates its own fields and writes it back. So the three setters share one object
 * per view and leave each other's fields intact. setMetaTagKey must run before any setter, because
 * View.setTag rejects a key that is not an application resource id.
 */
package com.quatato.captures;

import android.view.View;

import com.quatato.OneInternalProvider;
import com.quatato.highlight.listeners.OneBaseListener;
import com.quatato.scrollhandlers.RecyclerViewElementsHandler;

public class ViewMetaInformationHelper {
    /**
     * Shared by every view and every call; it stays 0 until setMetaTagKey assigns it.
     */
    private static int META_TAG_KEY;
    private static final String ERROR_FINDING_VIEW_META = "Error while trying to obtain view meta information: %s can't be casted to %s";

    public static RecyclerViewElementsHandler getDefinedRecyclerViewElementsHandler(View view) {
        if (view == null) return null;

        // getTag returns null when nothing has been stored under this key, which sends the method
        // straight to its null fallback.
        Object metaTag = view.getTag(META_TAG_KEY);
        if (metaTag != null) {
            try {
                return ((ViewMetaInformation) metaTag).getRecyclerViewElementsHandler();
            } catch (ClassCastException e) {
                // A cast fails when some other object sits under the same key; the lambda lets the
                // logger build the message only when it uses it, and the method then falls through
                // to return null.
                OneInternalProvider.getLogger().error(e, () -> String.format(ERROR_FINDING_VIEW_META, metaTag.getClass().getName(), ViewMetaInformation.class.getSimpleName()));
            }
        }
        return null;
    }

    public static BaseOnSubmitCapture getInjectedCapture(View view) {
        if (view == null) return null;

        Object metaTag = view.getTag(META_TAG_KEY);
        if (metaTag != null) {
            try {
                return ((ViewMetaInformation) metaTag).getBaseOnSubmitCapture();
            } catch (ClassCastException e) {
                OneInternalProvider.getLogger().error(e, () -> String.format(ERROR_FINDING_VIEW_META, metaTag.getClass().getName(), ViewMetaInformation.class.getSimpleName()));
            }
        }
        return null;
    }

    public static OneBaseListener getInjectedListener(View view) {
        if (view == null) return null;

        Object metaTag = view.getTag(META_TAG_KEY);
        if (metaTag != null) {
            try {
                return ((ViewMetaInformation) metaTag).getBaseListener();
            } catch (ClassCastException e) {
                OneInternalProvider.getLogger().error(e, () -> String.format(ERROR_FINDING_VIEW_META, metaTag.getClass().getName(), ViewMetaInformation.class.getSimpleName()));
            }
        }
        return null;
    }

    /**
     * Reports the stored capturingEnabled flag only, so a view with a capture instance attached
     * but the flag set to false reads as not injected.
     */
    public static boolean isCaptureInjected(View view) {
        if (view == null) return false;

        Object metaTag = view.getTag(META_TAG_KEY);
        if (metaTag != null) {
            try {
                return ((ViewMetaInformation) metaTag).isCapturingEnabled();
            } catch (ClassCastException e) {
                OneInternalProvider.getLogger().error(e, () -> String.format(ERROR_FINDING_VIEW_META, metaTag.getClass().getName(), ViewMetaInformation.class.getSimpleName()));
            }
        }
        return false;
    }

    public static boolean isTrackingEnabled(View view) {
        if (view == null) return false;

        Object metaTag = view.getTag(META_TAG_KEY);
        if (metaTag != null) {
            try {
                return ((ViewMetaInformation) metaTag).isTrackingEnabled();
            } catch (ClassCastException e) {
                OneInternalProvider.getLogger().error(e, () -> String.format(ERROR_FINDING_VIEW_META, metaTag.getClass().getName(), ViewMetaInformation.class.getSimpleName()));
            }
        }
        return false;
    }

    public static void setCaptureInjected(View view, boolean status, BaseOnSubmitCapture captureInstance) {
        if (view == null) return;

        // Reusing the stored object keeps the tracking flag, listener and recycler handler set by
        // the other setters.
        Object metaTag = view.getTag(META_TAG_KEY);

        // With no tag yet, a fresh object starts with null references and false flags, the same
        // values the getters return as fallbacks.
        if (metaTag == null) {
            metaTag = new ViewMetaInformation();
        }

        try {
            ViewMetaInformation viewMetaInformation = (ViewMetaInformation) metaTag;
            viewMetaInformation.setCapturingEnabled(status);
            viewMetaInformation.setBaseOnSubmitCapture(captureInstance);
            // Writing the tag back is what attaches a newly created object; for an existing object
            // it stores the same reference again.
            view.setTag(META_TAG_KEY, metaTag);
        } catch (ClassCastException e) {
            // metaTag is reassigned above, so it is not effectively final and the lambda cannot
            // capture it; this final copy can be captured.
            Object failedTag = metaTag;
            OneInternalProvider.getLogger().error(e, () -> String.format(ERROR_FINDING_VIEW_META, failedTag.getClass().getName(), ViewMetaInformation.class.getSimpleName()));
        }
    }
    /**
     * Sets the tag key for all later reads and writes; changing it afterwards makes metadata
     * stored under the old key unreachable through this class.
     */
    public static void setMetaTagKey(int metaTagKey) {
        META_TAG_KEY = metaTagKey;
    }

    public static void setRecyclerViewElementsHandler(View view, RecyclerViewElementsHandler recyclerViewElementsHandler) {
        if (view == null) return;

        Object metaTag = view.getTag(META_TAG_KEY);

        if (metaTag == null) {
            metaTag = new ViewMetaInformation();
        }

        try {
            ViewMetaInformation viewMetaInformation = (ViewMetaInformation) metaTag;
            // Only the recycler handler changes, so the capture and tracking state on the same
            // view stay as they were.
            viewMetaInformation.setRecyclerViewScrollHandler(recyclerViewElementsHandler);
            view.setTag(META_TAG_KEY, metaTag);
        } catch (ClassCastException e) {
            Object failedTag = metaTag;
            OneInternalProvider.getLogger().error(e, () -> String.format(ERROR_FINDING_VIEW_META, failedTag.getClass().getName(), ViewMetaInformation.class.getSimpleName()));
        }
    }

    /**
     * The flag and the listener are always written together, so a call with false still replaces
     * the stored listener with listenerInstance.
     */
    public static void setTrackingEnabled(View view, boolean trackingEnabled, OneBaseListener listenerInstance) {
        if (view == null) return;

        Object metaTag = view.getTag(META_TAG_KEY);

        if (metaTag == null) {
            metaTag = new ViewMetaInformation();
        }

        try {
            ViewMetaInformation viewMetaInformation = (ViewMetaInformation) metaTag;
            viewMetaInformation.setTrackingEnabled(trackingEnabled);
            viewMetaInformation.setBaseListener(listenerInstance);
            view.setTag(META_TAG_KEY, metaTag);
        } catch (ClassCastException e) {
            Object failedTag = metaTag;
            OneInternalProvider.getLogger().error(e, () -> String.format(ERROR_FINDING_VIEW_META, failedTag.getClass().getName(), ViewMetaInformation.class.getSimpleName()));
        }
    }

    //The meta information structure put into the view's meta tag
    private static class ViewMetaInformation {
        /**
         * Each field starts at null or false, so a value that was never set reads the same as a
         * missing tag.
         */
        private OneBaseListener baseListener;
        private BaseOnSubmitCapture baseOnSubmitCapture;
        private boolean capturingEnabled;
        private RecyclerViewElementsHandler recyclerViewElementsHandler;
        private boolean trackingEnabled;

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
