/*
 * Collects field values from an interaction's mapped views and sends them to the state store as
 * capture attributes. When an interaction response arrives, onInteractionResponseReceived resolves
 * the element map and calls captureDataFromElementItemsMap, which reads views and preference
 * values into a bundle and dispatches them in one CaptureAttributes action. Each captured
 * non-button view also gets a submit capture through BaseOnSubmitCapture.injectCapture. When the
 * interaction leaves the screen, those captures are ejected again. For list items that appear and
 * disappear while scrolling, CollectionViewScrollCapturesHandler does the same per item and
 * batches the values behind a 500 ms main-thread timer.
 */
package com.zalbetia.mxo.internal.runtime.capture;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.zalbetia.mxo.internal.data.ReadableDataSource;
import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.legacy.utils.WidgetTypeResolver;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.preferences.PreferenceEntryData;
import com.zalbetia.mxo.internal.runtime.Properties;
import com.zalbetia.mxo.internal.runtime.TextUtil;
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureAttributePreferencesDeclarationsKt;
import com.zalbetia.mxo.internal.runtime.interaction.Interaction;
import com.zalbetia.mxo.internal.runtime.interaction.InteractionsRuntimeWebCache;
import com.zalbetia.mxo.internal.runtime.interaction.objects.BaseResponse;
import com.zalbetia.mxo.internal.runtime.interaction.objects.Captures;
import com.zalbetia.mxo.internal.services.ServiceFactoryLegacyDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;
import com.zalbetia.mxo.internal.state.StoreDispatcher;
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OneCaptures {

    /**
     * Per-instance record of values already sent, keyed by interaction path and then element path;
     * cleared whenever an interaction gets a new response or is removed.
     */
    private SentDataCache sentDataCache = new SentDataCache();

    private OneCaptures() { }

    static Logger getCaptureLogger() {
        return getLogger();
    }

    private static Logger getLogger() {
        return ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance());
    }

    public static OneCaptures createOneCaptures() {
        return new OneCaptures();
    }

    /**
     * Two-level map: interactionPath to (elementPath to last sent value). Inner maps are created
     * lazily on first write and dropped whole by clearCacheForAnInteraction.
     */
    static class SentDataCache {
        private ArrayMap<String, ArrayMap<String, String>> dataCache = new ArrayMap<>();

        /**
         * Overwrites any earlier value for the same element, so the cache holds only the latest
         * value per element.
         */
        void addElementDataSent(final String interactionPath, final String elementPath, final String value) {
            ArrayMap<String, String> interactionCache = dataCache.get(interactionPath);

            if (interactionCache == null) {
                interactionCache = new ArrayMap<>();
                dataCache.put(interactionPath, interactionCache);
            }

            interactionCache.put(elementPath, value);
        }

        /**
         * Walks the ArrayMap by index, adding each key/value pair under the same interaction.
         */
        void addElementsDataBundle(final String interactionPath, ArrayMap<String, String> elementsDataBundle) {
            for (int i = 0, lnt = elementsDataBundle.size(); i < lnt; i++) {
                addElementDataSent(interactionPath, elementsDataBundle.keyAt(i), elementsDataBundle.valueAt(i));
            }
        }

        /**
         * True only when this exact value was recorded for the element. A missing interaction, a
         * missing element or a different value all give false; for example a cached "5" and a new
         * "6" returns false.
         */
        boolean checkDataWasSent(String interactionPath, final String elementPath, final String value) {
            ArrayMap<String, String> interactionCache = dataCache.get(interactionPath);

            if (interactionCache == null) {
                return false;
            }

            String cachedValue = interactionCache.get(elementPath);

            if (cachedValue == null) {
                return false;
            }

            return cachedValue.equals(value);
        }

        void clearCacheForAnInteraction(final String interactionPath) {
            dataCache.remove(interactionPath);
        }
    }

    /**
     * Runs on removal: forgets what was sent for the interaction, then ejects the submit capture
     * from every view that a capture path maps to.
     */
    private void onInteractionRemovedFromScreenInternal(
        final String interactionPath,
        final Captures[] captures,
        final Map<String, ElementItem> elementsMapping
    ) {
        // With nothing to eject the cache is left untouched, because the early return comes before
        // the clear.
        if (captures == null || captures.length == 0 || elementsMapping == null) {
            return;
        }

        sentDataCache.clearCacheForAnInteraction(interactionPath);
        for (int index = 0; index < captures.length; ++index) {
            ElementItem capturedElement = elementsMapping.get(captures[index].getPath());

            if (capturedElement != null) {
                BaseOnSubmitCapture.ejectCapture(capturedElement.getElementView());
            }
        }
    }

    /**
     * Builds one bundle from two sources. Paths starting with "/pref" are looked up in the
     * preference data source; all other paths are read from their mapped view. The bundle is
     * dispatched once at the end if it holds anything.
     */
    public void captureDataFromElementItemsMap(
        final String interactionPath,
        final Captures[] captures,
        Map<String, ElementItem> elementsMapping
    ) {
        if (captures == null || captures.length == 0) {
            return;
        }

        // A null map means the views are not resolved yet, so nothing is captured or injected for
        // this response.
        if (elementsMapping == null) {
            getLogger().debug(null, () -> "OneCaptures: Response cached, map is null for an interaction " + interactionPath);
            return;
        }

        CapturesDataBundle bundle = new CapturesDataBundle();
        Map<String, String> preferentialCaptures = new HashMap<>();

        for (Captures eachCapture : captures) {

            // Preference captures are grouped by capture id; if two captures share an id, only the
            // first path seen is kept.
            if (eachCapture.getPath().startsWith("/pref")) {
                // preference captures are resolved from the preference data source below
                if (!preferentialCaptures.containsKey(eachCapture.getId())) {
                    preferentialCaptures.put(eachCapture.getId(), eachCapture.getPath());
                }
            } else {
                ElementItem elementItem = elementsMapping.get(eachCapture.getPath());
                // Captures whose path has no mapped element or no view are skipped silently.
                if (elementItem != null && elementItem.getElementView() != null) {
                    // if element is button, then don't capture it
                    if (!WidgetTypeResolver.isViewButton(elementItem.getElementView())) {
                        try {
                            String capturedData = CaptureElementDataRetriever.getOnLoadElementData(elementItem.getElementView());
                            bundle.dataCaptured(eachCapture.getId(), capturedData);
                        } catch (Exception e) {
                            getLogger().error(e, () -> "Error whilst data capturing.");
                        }
                        // Injection happens even when reading the view threw, so later submits
                        // from the view are still tracked.
                        BaseOnSubmitCapture.injectCapture(elementItem.getElementView(), eachCapture.getId(), interactionPath);
                    }
                }
            }
        }

        if (!preferentialCaptures.isEmpty()) {
            ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key> preferenceSource =
                    ServiceLocatorCommonDeclarationsKt.getPreferenceEntryDataReadableDataSource(ServiceLocator.getInstance());

            // A missing preference source is logged with a system code and the preference captures
            // are dropped; view data collected so far is still dispatched.
            if (preferenceSource != null) {
                Map<String, String> preferenceValues =
                        CaptureAttributePreferencesDeclarationsKt.retrieveCaptureAttributePreferenceValues(preferenceSource, preferentialCaptures);

                bundle.dataCaptured(preferenceValues);
            } else {
                getLogger().log(SystemCodeCapture.MISSING_DATA_SOURCE, null);
            }
        }

        // An empty bundle (every value null or blank) sends no action at all.
        if (bundle.containData()) {
            StoreDispatcher store = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance());

            if (store != null) {
                // URI.create throws IllegalArgumentException if interactionPath is not a valid
                // URI.
                store.dispatch(new CaptureAction.CaptureAttributes(new Interaction(URI.create(interactionPath)), new Properties(bundle.bundleData)));
            }
        }
    }

    /**
     * Accumulates capture id to value pairs and, for the scroll handler, marks whether the current
     * batch has already been dispatched.
     */
    private static class CapturesDataBundle {
        /**
         * Set by the delayed send. The next capture then recycles the bundle so a new batch starts
         * empty.
         */
        private boolean sent;
        private ArrayMap<String, String> bundleData = new ArrayMap<>();

        boolean containData() {
            return bundleData.size() > 0;
        }

        void dataCaptured(Map<String, String> preferenceValues) {
            for (Map.Entry<String, String> eachEntry : preferenceValues.entrySet()) {
                dataCaptured(eachEntry.getKey(), eachEntry.getValue());
            }
        }

        /**
         * Stores the trimmed value and drops null values or ones whose trimmed text TextUtil
         * reports as empty. For example, "  42 " is stored as "42" and "   " is ignored. A
         * repeated key overwrites the earlier value.
         */
        void dataCaptured(String key, String value) {
            if (value != null && !TextUtil.isEmpty(value.trim())) {
                getCaptureLogger().info(null, () -> "Data captured: element " + key + " data " + value);
                bundleData.put(key, value.trim());
            }
        }

        public void setDataSent() {
            this.sent = true;
        }

        public boolean isSent() {
            return sent;
        }

        /**
         * Empties the data and clears the sent flag so the same instance can collect the next
         * batch.
         */
        void recycle() {
            bundleData.clear();
            sent = false;
        }
    }

    /**
     * The element mapping is resolved from interactionElementsPath using interactionPath as the key.
     */
    public void onInteractionRemovedFromScreen(final String interactionPath, final Captures[] captures, OneInteractionElementsPath interactionElementsPath) {
        Map<String, ElementItem> elementsMapping = interactionElementsPath.getPathElementItemMapping(interactionPath);
        onInteractionRemovedFromScreenInternal(interactionPath, captures, elementsMapping);
    }

    /**
     * Clears the sent-value record before capturing, so values from the previous response do not
     * count as already sent.
     */
    public void onInteractionResponseReceived(final String interactionPath, final Captures[] captures, OneInteractionElementsPath interactionElementsPath) {
        sentDataCache.clearCacheForAnInteraction(interactionPath);
        Map<String, ElementItem> elementsMapping = interactionElementsPath.getPathElementItemMapping(interactionPath);
        captureDataFromElementItemsMap(interactionPath, captures, elementsMapping);
    }

    /**
     * Tracks captures for one interaction whose elements live in a scrolling collection. Items are
     * captured as they are added and ejected as they are removed, and values are batched into one
     * dispatch per quiet period.
     */
    public static class CollectionViewScrollCapturesHandler {

        /**
         * Static handler on the main looper, shared by all instances. Each instance only removes
         * its own runnable, so instances do not cancel each other.
         */
        private static Handler handler = new Handler(Looper.getMainLooper());
        private String interactionPath;
        /**
         * Refreshed from the cached track response on every item add; while null, added items
         * capture nothing.
         */
        Captures[] captures;

        CapturesDataBundle capturesDataBundle;
        private DelayedSendOperation sendOperation;

        public CollectionViewScrollCapturesHandler(String interactionPath) {
            this.interactionPath = interactionPath;
        }

        /**
         * Reads the item's current value into the pending batch and injects the submit capture.
         * Injection still happens if reading throws.
         */
        private void handleCapture(Captures capture, ArrayMap<String, ElementItem> mapping) {
            ElementItem item = mapping.get(capture.getPath());
            if (item == null) {
                return;
            }
            try {
                String capturedData = CaptureElementDataRetriever.getOnLoadElementData(item.getElementView());
                submitCapturedData(capture.getId(), capturedData);
            } catch (Exception e) {
                getLogger().error(e, () -> "Error whilst data capturing.");
            }
            BaseOnSubmitCapture.injectCapture(item.getElementView(), capture.getId(), interactionPath);
        }

        /**
         * Post-order walk: all descendants are ejected before the item itself. The cast requires
         * getChildren to return an ArrayList.
         */
        private void handleListItemRemovedRecursively(ElementItem elementItem) {
            if (elementItem == null) {
                getCaptureLogger().debug(null, () -> "ListElementTracking Handle item removed: null item!!!!");
                return;
            }
            getCaptureLogger().debug(null, () -> "ListElementTracking Handle item removed: " + elementItem.getPath());
            ArrayList<ElementItem> children = (ArrayList<ElementItem>) elementItem.getChildren();

            for (int i = 0; i < children.size(); i++) {
                handleListItemRemovedRecursively(children.get(i));
            }

            BaseOnSubmitCapture.ejectCapture(elementItem.getElementView());
        }

        /**
         * Debounce: each new value restarts the 500 ms timer, so a burst of captures while
         * scrolling produces one dispatch after 500 ms without new captures.
         */
        private void submitCapturedData(String id, String capturedData) {
            if (sendOperation == null) {
                sendOperation = new DelayedSendOperation();
            }

            if (capturesDataBundle == null) {
                capturesDataBundle = new CapturesDataBundle();
            }

            // A bundle that was already dispatched is emptied first, so values from the previous
            // batch are not sent again.
            if (capturesDataBundle.isSent()) {
                capturesDataBundle.recycle();
            }

            capturesDataBundle.dataCaptured(id, capturedData);
            // Removing before posting keeps at most one pending send per instance; without it,
            // every capture would schedule its own dispatch.
            handler.removeCallbacks(sendOperation);
            handler.postDelayed(sendOperation, DelayedSendOperation.CAPTURE_DATA_ACCUMULATION_ROUND_TIME);
        }

        /**
         * Captures only those paths that are strictly below the added item. Both arguments must be
         * non-null; otherwise only a debug line is logged.
         */
        public void handleListElementAdded(ElementItem item, ArrayMap<String, ElementItem> mapping) {
            if (item == null || mapping == null) {
                getCaptureLogger().debug(null, () -> "ListElementTracking: Handle item added: null input");
                return;
            }

            getCaptureLogger().debug(null, () -> "ListElementTracking: Handle item added: " + item.getPath());
            getCaptureLogger().verbose(null, () -> {
                StringBuilder sb = new StringBuilder();
                sb.append("ListElementTracking: ").append("Children:");
                for (int i = 0; i < item.getChildren().size(); i++) {
                    sb.append("\n");
                    sb.append("Child item: ").append(item.getChildren().get(i).getPath());
                }
                return sb.toString();
            });
            // The capture list is reloaded before matching, so items added after a new track
            // response use its captures.
            refreshInteractionContextData();

            if (captures == null) {
                return;
            }

            for (int i = 0; i < captures.length; i++) {
                Captures capture = captures[i];

                // The trailing slash keeps siblings apart: item "/list/3" matches "/list/3/title"
                // but not "/list/30/title", and not "/list/3" itself.
                if (capture.getPath().startsWith(item.getPath() + "/")) {
                    handleCapture(capture, mapping);
                }
            }
        }

        /**
         * The mapping is not used; removal depends only on the item's own subtree.
         */
        public void handleListItemRemoved(ElementItem item, ArrayMap<String, ElementItem> mapping) {
            handleListItemRemovedRecursively(item);
        }

        /**
         * Leaves captures unchanged when there is no web cache or no cached track response for
         * this interaction path.
         */
        public void refreshInteractionContextData() {
            InteractionsRuntimeWebCache interactionsRuntimeWebCache = ServiceFactoryLegacyDeclarationsKt.getInteractionsRuntimeWebCache(ServiceLocator.getInstance());

            if (interactionsRuntimeWebCache == null) {
                return;
            }
            BaseResponse track = interactionsRuntimeWebCache.getCachedTrackInteractionResponse(interactionPath);
            if (track == null) {
                return;
            }
            captures = track.getCaptures();
        }

        /**
         * Inner class so it reads the enclosing handler's current bundle and interaction path when
         * it fires, not when it was created.
         */
        private class DelayedSendOperation implements Runnable {

            /**
             * Milliseconds of quiet after the last capture before the batch is dispatched.
             */
            private static final long CAPTURE_DATA_ACCUMULATION_ROUND_TIME = 500;

            @Override
            public void run() {
                StoreDispatcher store = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance());

                if (store != null) {
                    store.dispatch(new CaptureAction.CaptureAttributes(
                        new Interaction(URI.create(interactionPath)),
                        new Properties(capturesDataBundle.bundleData)
                    ));
                }

                // Marked sent even when no store is available, so that batch is discarded at the
                // next capture.
                capturesDataBundle.setDataSent();
            }
        }
    }
}
