/*
 * Reads values from on-screen elements and stored preferences for the captures of an interaction,
 * and forwards them as a bundle to the runtime network controller obtained at construction.
 * captureDataFromElementItemsMap builds the bundle. It hooks a submit capture onto each captured
 * view so that later edits are sent through this object, then hands the bundle to
 * sendCapturePointsBundle. That method drops entries whose value equals what was last sent for the
 * same interaction and capture id, records the rest in the per-interaction SentDataCache and sends
 * them. A new response or the removal of an interaction clears that interaction's cache entry, so
 * its next bundle is sent in full. CollectionViewScrollCapturesHandler does similar work for list
 * items appearing and disappearing while scrolling, batching their data on the main thread.
 */
package com.quatato.captures;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.a_2;

import com.quatato.CapturePointsDataSender;
import com.quatato.OneInteractionElementsPath;
import com.quatato.OneInternalProvider;
import com.quatato.android.infrastructure.data.ReadableDataSource;
import com.quatato.android.infrastructure.features.captures.CaptureCode;
import com.quatato.android.infrastructure.features.captures.preferences.CapturePreferencesUtils;
import com.quatato.android.infrastructure.server.entitys.Captures;
import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.android.infrastructure.sharedpreferences.PreferenceEntryData;
import com.quatato.utils.ElementItem;
import com.quatato.utils.TextUtil;
import com.quatato.utils.WidgetTypeResolver;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Sends the "capture" data points from views on the screen.
 */

public class OneCaptures implements CapturePointsDataSender {
    /**
     * Per-interaction record of the last value sent for each capture id, shared by every bundle
     * that passes through sendCapturePointsBundle.
     */
    private SentDataCache sentDataCache;
    /**
     * Receives the filtered bundles and the tracking points; this class hands all actual sending
     * to it.
     */
    private CapturePointsDataSender realDataSender;

    private OneCaptures() {
        sentDataCache = new SentDataCache();
        realDataSender = OneInternalProvider.getRuntimeNetworkController();
    }


    /**
     * Each call builds a separate instance with its own empty sent-data cache.
     */
    public static OneCaptures createOneCaptures() {
        return new OneCaptures();
    }

    /**
     * Clears the interaction's sent-data record and ejects the submit capture from each view that
     * a capture path resolves to. Null or empty captures, or a null mapping, return before the
     * cache is cleared.
     */
    private void onInteractionRemovedFromScreenInternal(String interactionPath,
                                                        Captures[] captures,
                                                        Map<String, ElementItem> pathElementItemMapping) {
        if (captures == null || captures.length == 0 || pathElementItemMapping == null) {
            return;
        }

        sentDataCache.clearCacheForAnInteraction(interactionPath);

        // A capture whose path has no element in the mapping is skipped.
        for (int i = 0; i < captures.length; i++) {
            ElementItem elementItem = pathElementItemMapping.get(captures[i].getPath());
            if (elementItem != null) {
                BaseOnSubmitCapture.ejectCapture(elementItem.getElementView());
            }
        }
    }

    /**
     * Capture paths starting with "/pref" are resolved from the preference data source. Any other
     * path is looked up in the mapping and read from its view, unless that view is a button.
     * Nothing is sent when neither source yields non-blank data.
     */
    @SuppressWarnings("unchecked")
    public void captureDataFromElementItemsMap(String interactionPath,
                                               Captures[] capturesArray,
                                               Map<String, ElementItem> pathElementItemMapping) {
        if (capturesArray == null || capturesArray.length == 0) {
            return;
        }
        if (pathElementItemMapping == null) {
            return;
        }
        CapturesDataBundle dataBundle = new CapturesDataBundle();
        List<Captures> preferencesCaptureList = new LinkedList<>();

        for (int i = 0; i < capturesArray.length; i++) {
            Captures captures = capturesArray[i];
            // For example, "/pref/theme" goes to the preferences list and never touches the view
            // mapping.
            if (captures.getPath().startsWith("/pref")) {
                //pref capture
                preferencesCaptureList.add(captures);
            } else {
                ElementItem elementItem = pathElementItemMapping.get(captures.getPath());
                // Buttons are neither read nor given a submit capture.
                if (elementItem != null && elementItem.getElementView() != null && !
                        WidgetTypeResolver.isViewButton(elementItem.getElementView())) {
                    String data = null;
                    try {
                        // A failure reading one element is logged and the loop goes on; the submit
                        // capture below is still injected so later changes to that view are
                        // reported.
                        data = CaptureElementDataRetriever.getOnLoadElementData(elementItem.getElementView());
                        dataBundle.dataCaptured(captures.getId(), data);
                    } catch (Exception ex) {
                        OneInternalProvider.getLogger().error(ex, () -> {
                            return "Error whilst data capturing.";
                        });
                    }
                    // Passes this object as the sender, so values submitted later go through the
                    // same duplicate filter.
                    BaseOnSubmitCapture.injectCapture(elementItem.getElementView(), captures.getId(), interactionPath, this);
                }
            }
        }
        if (!preferencesCaptureList.isEmpty()) {
            //process preferences
            ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key> preferenceEntryDataSource = OneInternalProvider.getPreferenceEntryDataSource();
            // Without a preference data source, the preference captures are only logged, while
            // element data already gathered is still sent.
            if (preferenceEntryDataSource != null) {
                Map<String, String> captureCodeMappingList = CapturePreferencesUtils.mapToCaptures(preferenceEntryDataSource, preferencesCaptureList);
                dataBundle.dataCaptured(captureCodeMappingList);
            } else {
                OneInternalProvider.getLogger().log(CaptureCode.MISSING_DATA_SOURCE, null);
            }

        }
        // Skips the send when every value was null or blank.
        if (dataBundle.containData()) {
            sendCapturePointsBundle(interactionPath, dataBundle.bundleData);
        }
    }

    /**
     * The element mapping is fetched for this interaction path before the captures are detached.
     */
    public void onInteractionRemovedFromScreen(String interactionPath, Captures[] capturesArray, OneInteractionElementsPath interactionElementsPath) {
        onInteractionRemovedFromScreenInternal(interactionPath, capturesArray, interactionElementsPath.getPathElementItemMapping(interactionPath));
    }

    public void onInteractionResponseReceived(String interactionPath, Captures[] capturesArray, OneInteractionElementsPath interactionElementsPath) {
        // Cleared before capturing, so a fresh response resends every current value, even ones
        // identical to the previous send.
        sentDataCache.clearCacheForAnInteraction(interactionPath);
        captureDataFromElementItemsMap(interactionPath, capturesArray, interactionElementsPath.getPathElementItemMapping(interactionPath));
    }

    /**
     * To avoid the delivery of same data multiple times in consecutive server requests
     * after each interaction request the data sent is stored in-memory cache.
     */
    @Override
    public void sendCapturePointsBundle(String interactionPath, a_2 dataBundle) {
        // Entries already sent with the same value are filtered out. For example, with "c1"->"x"
        // already sent for this path, a bundle of "c1"->"x" and "c2"->"y" leaves only "c2"->"y",
        // which is then recorded and sent.
        a_2 filteredData = sentDataCache.filterDataBundle(interactionPath, dataBundle);
        // If every entry was already sent, nothing is recorded or sent.
        if (filteredData.size() > 0) {
            sentDataCache.addElementsDataBundle(interactionPath, filteredData);
            realDataSender.sendCapturePointsBundle(interactionPath, filteredData);
        }
    }

    /**
     * Tracking points bypass the sent-data cache and go straight to the network controller.
     */
    @Override
    public void sendTrackingPointFromCaptureId(String interactionPath, String capturePath) {
        realDataSender.sendTrackingPointFromCaptureId(interactionPath, capturePath);
    }

    /**
     * Accumulates trimmed capture values keyed by capture id in an a_2 bundle; the sent flag lets
     * the scroll handler reuse one instance across delayed sends.
     */
    private static class CapturesDataBundle {
        private a_2 bundleData;
        private boolean sent;

        CapturesDataBundle() {
            bundleData = new a_2();
        }

        boolean containData() {
            return bundleData.size() > 0;
        }

        /**
         * Null values and values that are blank after trimming are ignored. For example, "  abc "
         * is stored as "abc" while "   " is dropped.
         */
        void dataCaptured(String captureCode, String data) {
            if (data != null
                    && !TextUtil.isEmpty(data.trim())) {
                OneInternalProvider.getLogger().info(null, () -> {
                    return "Data captured: element " + captureCode + " data " + data;
                });
                bundleData.put(captureCode, data.trim());
            }
        }

        public boolean isSent() {
            return sent;
        }

        /**
         * Empties the bundle and clears the sent flag so the next capture round starts fresh.
         */
        void recycle() {
            bundleData.clear();
            sent = false;
        }

        public void setDataSent() {
            sent = true;
        }

        /**
         * Each entry passes through the same null/blank check and trimming as a single value.
         */
        void dataCaptured(Map<String, String> dataMap) {
            for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                dataCaptured(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Maps an interaction path to an a_2 of capture id to the last value sent; entries live until
     * they are cleared for that path.
     */
    @SuppressWarnings("unchecked")
    static class SentDataCache {
        private a_2<String, a_2<String, String>> dataCache;

        SentDataCache() {
            dataCache = new a_2<>();
        }

        //store the data for an element of an interaction as sent
        //in memory
        void addElementDataSent(String interactionPath, String elementCaptureId, String data) {
            // The inner a_2 for a path is created on first use.
            a_2<String, String> interactionElementsDataCache = dataCache.get(interactionPath);
            if (interactionElementsDataCache == null) {
                interactionElementsDataCache = new a_2<>();
                dataCache.put(interactionPath, interactionElementsDataCache);
            }
            interactionElementsDataCache.put(elementCaptureId, data);
        }

        void addElementsDataBundle(String interactionPath, a_2 dataBundle) {
            final int size = dataBundle.size();
            for (int i = 0; i < size; i++) {
                addElementDataSent(interactionPath, (String) dataBundle.k(i), (String) dataBundle.o(i));
            }
        }

        /**
         * True only when a value is recorded for this path and id and it equals the new data. A
         * changed value, such as "x" then "z", counts as not sent.
         */
        boolean checkDataWasSent(String interactionPath, String capturePointId, String data) {
            a_2<String, String> interactionElementsData = dataCache.get(interactionPath);
            if (interactionElementsData == null) {
                return false;
            }
            String value = interactionElementsData.get(capturePointId);
            if (value == null) {
                return false;
            }
            return value.equals(data);
        }

        /**
         * Forgets everything sent for the path, so its next values are all treated as new.
         */
        void clearCacheForAnInteraction(String interactionPath) {
            dataCache.remove(interactionPath);
        }

        /**
         * Returns the same bundle it was given, after m(i) has been called for each entry whose
         * value was already sent.
         */
        a_2 filterDataBundle(String interactionPath, a_2 dataBundle) {
            int size = dataBundle.size();
            for (int i = 0; i < size; i++) {
                if (checkDataWasSent(interactionPath, (String) dataBundle.k(i), (String) dataBundle.o(i))) {
                    dataBundle.m(i);
                    // After m(i), both size and i are lowered, so the loop checks index i again
                    // and stops one step earlier. For example, with three entries and a match at
                    // index 0, the loop next checks index 0 against a size of two.
                    size--;
                    i--;
                }
            }
            return dataBundle;
        }
    }

    /**
     * Captures data from list items as they scroll into view and ejects their captures when they
     * leave. Captured values are gathered in one bundle and sent 500 ms after the last capture, so
     * a fast scroll produces one send instead of many.
     */
    public static class CollectionViewScrollCapturesHandler {

        /**
         * Static, so all handler instances post to the same main-thread queue.
         */
        private static Handler handler = new Handler(Looper.getMainLooper());
        CapturePointsDataSender dataSender;
        Captures[] captures;
        /**
         * Created lazily on the first capture and then reused; once it is marked sent, it is
         * emptied before new data is added.
         */
        CapturesDataBundle capturesDataBundle;
        private String interactionPath;
        /**
         * A single reusable Runnable, so removeCallbacks can cancel the pending send before it is
         * posted again.
         */
        private DelayedSendOperation sendOperation;

        public CollectionViewScrollCapturesHandler(String interactionPath, CapturePointsDataSender dataSender) {
            this.interactionPath = interactionPath;
            this.dataSender = dataSender;
        }

        /**
         * Reads the element's current value into the pending bundle and injects a submit capture
         * that reports later changes to the configured sender. A read failure is logged, but the
         * capture is still injected.
         */
        @SuppressWarnings("unchecked")
        private void handleCapture(Captures capture, a_2 elementItemsMap) {
            // A capture whose path is not in the map is ignored.
            ElementItem item = (ElementItem) elementItemsMap.get(capture.getPath());
            if (item == null) {
                return;
            }
            //capture data
            String data = null;
            try {
                data = CaptureElementDataRetriever.getOnLoadElementData(item.getElementView());
                submitCapturedData(capture.getId(), data);
            } catch (Exception ex) {
                OneInternalProvider.getLogger().error(ex, () -> {
                    return "Error whilst data capturing.";
                });
            }
            //inject capture
            BaseOnSubmitCapture.injectCapture(item.getElementView(), capture.getId(), interactionPath, dataSender);
        }

        /**
         * Walks the children before the item itself, so every descendant view's capture is ejected
         * before its parent's.
         */
        private void handleListItemRemovedRecursively(ElementItem item) {
            if (item == null) {
                return;
            }
            List<ElementItem> descendants = item.getChildren();
            for (int i = 0; i < descendants.size(); i++) {
                handleListItemRemovedRecursively(descendants.get(i));
            }
            //eject capture
            BaseOnSubmitCapture.ejectCapture(item.getElementView());
        }

        /**
         * Each call cancels the pending send and posts it again, so the delay restarts. For
         * example, captures at 0, 200 and 400 ms give a single send at 900 ms holding all three
         * values.
         */
        private void submitCapturedData(String captureId, String data) {
            if (sendOperation == null) {
                sendOperation = new DelayedSendOperation();
            }
            if (capturesDataBundle == null) {
                capturesDataBundle = new CapturesDataBundle();
            }
            // A bundle already sent is cleared first, so its values do not go out again in the
            // next batch.
            if (capturesDataBundle.isSent()) {
                capturesDataBundle.recycle();
            }
            capturesDataBundle.dataCaptured(captureId, data);
            handler.removeCallbacks(sendOperation);
            handler.postDelayed(sendOperation, DelayedSendOperation.CAPTURE_DATA_ACCUMULATION_ROUND_TIME);
        }

        /**
         * Reloads the interaction's captures from the cached response, then handles each capture
         * whose path lies under the added item's path. If no response is cached and no captures
         * were loaded before, nothing happens.
         */
        @SuppressWarnings("unchecked")
        public void handleListElementAdded(ElementItem item, a_2 elementItemsMap) {
            if (item == null || elementItemsMap == null) {
                return;
            }
            refreshInteractionContextData();
            if (captures == null) {
                return;
            }
            for (int i = 0; i < captures.length; i++) {
                Captures capture = captures[i];
                // The trailing slash limits matches to descendants: for item "/list/3",
                // "/list/3/title" matches, but "/list/30/title" and the item's own path do not.
                if (capture.getPath().startsWith(item.getPath() + "/")) {//the capture element is child of the added element
                    handleCapture(capture, elementItemsMap);
                }
            }
        }

        /**
         * Ejects captures from the item and from all of its descendants.
         */
        public void handleListItemRemoved(ElementItem item, a_2 elementItemsMap) {
            handleListItemRemovedRecursively(item);
        }

        /**
         * Keeps the previously loaded captures when no cached response exists for the path.
         */
        public void refreshInteractionContextData() {
            BaseResponse response = OneInternalProvider.getCachedResponseForInteraction(interactionPath);
            if (response == null) {
                return;
            }
            captures = response.getCaptures();
        }

        /**
         * To avoid delivering of multiple data fast consecutive
         * (the case where the user scrolls very fast and a lot of items appear on screen
         * for short interval)  all the data is getting accumulated in an object
         * that is queued in the main looper's queue to be delivered after  for a interval of  {@link #CAPTURE_DATA_ACCUMULATION_ROUND_TIME}.
         */
        private class DelayedSendOperation implements Runnable {
            private final static long CAPTURE_DATA_ACCUMULATION_ROUND_TIME = 500;

            @Override
            public void run() {
                // The bundle is never null here, because submitCapturedData creates it before
                // posting this Runnable. Marking it sent makes the next capture clear it before
                // adding.
                dataSender.sendCapturePointsBundle(interactionPath, capturesDataBundle.bundleData);
                capturesDataBundle.setDataSent();
            }

        }
    }

}
