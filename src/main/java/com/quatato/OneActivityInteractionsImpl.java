/*
 * Tracks the root view of each interaction currently on screen and the latest track-interaction
 * response for each, and ties them to capture and tracker handling. A state store subscription
 * keeps the mode flags and selected release id current. Those flags decide whether a newly added
 * interaction triggers a request through the loader and whether it is registered for element
 * paths. A cached response attaches its trackers and captures, which are torn down again on
 * removal, on a release change or when the release is cleared. Cache entries are added only for
 * ids that already have a registered view.
 */
package com.quatato;

import android.view.View;
import android.webkit.WebView;

import com.quatato.android.domain.systemcodes.InteractionCode;
import com.quatato.android.infrastructure.features.codeless.CodelessSelectors;
import com.quatato.android.infrastructure.features.interactions.webview.WebViewCode;
import com.quatato.android.infrastructure.features.preview.PreviewSelectors;
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors;
import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.android.state.StateStoreUtils;
import com.quatato.android.state.QuatatoState;
import com.quatato.captures.OneCaptures;
import com.quatato.highlight.InteractionVisibilityResolver;
import com.quatato.sdk.state.ConnectedStateComponent;
import com.quatato.sdk.state.Store;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OneActivityInteractionsImpl implements OneActivityInteractions, InteractionsRuntimeWebCache, ConnectedStateComponent {
    /**
     * Keyed by interaction id; holds the root view last passed to addInteractionOnScreen for that
     * id, so a repeat add replaces the view.
     */
    private final ConcurrentHashMap<String, View> interactionRootViews = new ConcurrentHashMap<>();
    /**
     * Latest response per interaction id, filled by cacheTrackInteractionResponse and read when
     * captures and tracking listeners must be torn down.
     */
    private final ConcurrentHashMap<String, BaseResponse> trackInteractionResponseCache = new ConcurrentHashMap<>();
    private final InteractionContextLoader interactionContextLoader;
    private Store.Subscription unsubscribe;
    /**
     * These flags and selectedReleaseId are written only by listenToStateChange and read by the
     * add and release-change paths.
     */
    private boolean isInteractionTrackingDisabled;
    private boolean isPreviewMode;
    private boolean isRuntimeMode;
    private boolean isDesignTime;
    private boolean isPreviewConfiguring;
    /**
     * Starts null, so the first state seen always counts as a release change.
     */
    private String selectedReleaseId;
    private final OneInteractionElementsPath interactionElementsPath;
    private final OneCaptures oneCaptures;


    OneActivityInteractionsImpl(InteractionContextLoader interactionContextLoader) {
        this(interactionContextLoader, OneInternalProvider.getStateStore());
    }

    OneActivityInteractionsImpl(InteractionContextLoader interactionContextLoader, Store<QuatatoState> stateStore) {
        interactionElementsPath = OneInteractionElementsPath.getInstance();
        this.oneCaptures = OneCaptures.createOneCaptures();
        this.interactionContextLoader = interactionContextLoader;
        // The returned subscription is kept so disconnect can stop updates; the listener copies
        // mode flags and the release id from each state.
        this.unsubscribe = StateStoreUtils.subscribeAndInvoke(stateStore, this::listenToStateChange);

    }

    /**
     * Tears down captures and tracking listeners for every on-screen interaction that has a cached
     * response, then empties the cache; the views stay registered, so later responses can still be
     * cached for them.
     */
    private void clear() {
        for (final String interactionId : interactionRootViews.keySet()) {
            final BaseResponse response = trackInteractionResponseCache.get(interactionId);
            if (response != null) {
                oneCaptures.onInteractionRemovedFromScreen(interactionId, response.getCaptures(), interactionElementsPath);
                interactionElementsPath.removeSingleTrackingPointEventListeners(interactionId, response);
            }
        }
        trackInteractionResponseCache.clear();
    }

    /**
     * Returns the properties map stored as a tag on a WebView, or null for other views, a missing
     * or non-map tag, or any exception, which is logged instead of thrown.
     */
    private static Map<String, String> getProperties(View view) {
        Map<String, String> result = null;
        try {
            if (view instanceof WebView) {
                // cast item to Map<String, String>
                Object item = view.getTag(R.id.th_webview_interaction_properties);
                if (item instanceof Map) {
                    result = (Map<String, String>) item;
                }
            }
        } catch (Exception ex) {
            OneInternalProvider.getLogger().log(
                    WebViewCode.ERROR_GETTING_PROPERTIES_FOR_WEBVIEW_INTERACTION,
                    ex
            );
        }
        return result;
    }

    /**
     * Snapshot of the registered root views, handed to the visibility resolver.
     */
    private ArrayList<View> getRootViews() {
        ArrayList<View> views = new ArrayList<>();
        for (Map.Entry<String, View> entry : interactionRootViews.entrySet()) {
            views.add(entry.getValue());
        }
        return views;
    }

    private Object listenToStateChange(final QuatatoState state) {
        isInteractionTrackingDisabled = CodelessSelectors.getIsInteractionTrackingDisabled(state);
        isPreviewMode = SdkModeSelectors.getSdkIsInPreview(state);
        isRuntimeMode = SdkModeSelectors.getSdkIsInRuntime(state);
        isDesignTime = SdkModeSelectors.getSdkIsInDesignTime(state);
        isPreviewConfiguring = PreviewSelectors.getPreviewIsConfiguring(state);
        final String currentReleaseId = PreviewSelectors.getSelectedReleaseId(state);
        // Worked cases: previous null and new empty string calls clear; previous "a" and new "b"
        // calls onNewReleaseSelected; previous "b" and new "b" does neither.
        if (!currentReleaseId.equals(selectedReleaseId) && currentReleaseId.isEmpty()) {
            clear();
        } else if (!currentReleaseId.equals(selectedReleaseId)) {
            onNewReleaseSelected();
        }
        // Stored after the comparison so the next state is compared against this one.
        selectedReleaseId = currentReleaseId;
        return null;
    }

    /**
     * Drops every cached response with its captures and listeners, then, in preview mode with
     * tracking enabled, re-requests each interaction the resolver reports as available, without
     * properties.
     */
    private void onNewReleaseSelected() {
        // With no loader nothing is torn down or requested.
        if (interactionContextLoader == null) {
            return;
        }

        for (String interactionId : interactionRootViews.keySet()) {
            final BaseResponse response = trackInteractionResponseCache.get(interactionId);
            if (response != null) {
                oneCaptures.onInteractionRemovedFromScreen(interactionId, response.getCaptures(), interactionElementsPath);
                interactionElementsPath.removeSingleTrackingPointEventListeners(interactionId, response);
            }
        }
        trackInteractionResponseCache.clear();

        if (isPreviewMode && !isInteractionTrackingDisabled) {
            final List<String> availableInteractions = InteractionVisibilityResolver.getAvailableInteractions(OneInternalProvider.getOnScreenActivity(), getRootViews());
            for (String interactionId : availableInteractions) {
                interactionContextLoader.sendInteractionRequest(interactionId, null);
            }
        }
    }

    @Override
    public void addInteractionOnScreen(final String interactionId, final View interactionRootView) {
        // Ignored views are neither stored nor requested.
        if (InteractionIdHelper.isInteractionViewIgnored(interactionRootView)) {
            OneInternalProvider.getLogger().log(InteractionCode.INTERACTION_ON_SCREEN_IGNORED, null, interactionId);
            return;
        }

        // Checked before the put so a second add of the same id is detected; the put still
        // replaces the stored view.
        final boolean interactionIdExists = interactionRootViews.containsKey(interactionId);
        interactionRootViews.put(interactionId, interactionRootView);

        if (!interactionIdExists) {
            OneInternalProvider.getLogger().log(InteractionCode.INTERACTION_APPEARS_ON_SCREEN, null, interactionId);

            // Requests go out only with a loader, in runtime or preview mode, and with tracking
            // enabled.
            if (interactionContextLoader != null && (isRuntimeMode || isPreviewMode) && !isInteractionTrackingDisabled) {
                // send request for the interaction
                final List<String> availableInteractions = InteractionVisibilityResolver.getAvailableInteractions(OneInternalProvider.getOnScreenActivity(), getRootViews());
                // Example: in preview mode while configuring, no request is sent and
                // INTERACTION_NOT_SENT_PREVIEW is logged whether or not the id is available;
                // outside that case, an id missing from the available list logs
                // INTERACTION_NOT_AVAILABLE.
                if (availableInteractions.contains(interactionId) && !(isPreviewMode && isPreviewConfiguring)) {
                    interactionContextLoader.sendInteractionRequest(interactionId, getProperties(interactionRootView));
                } else if (isPreviewMode && isPreviewConfiguring) {
                    OneInternalProvider.getLogger().log(InteractionCode.INTERACTION_NOT_SENT_PREVIEW, null, interactionId);
                } else {
                    OneInternalProvider.getLogger().log(InteractionCode.INTERACTION_NOT_AVAILABLE, null, interactionId);
                }
            }
            // At design time the view is registered for element paths even when no request is
            // sent.
            if (isDesignTime) {
                interactionElementsPath.addInteraction(interactionId, interactionRootView);
            }
        } else {
            OneInternalProvider.getLogger().log(InteractionCode.INTERACTION_ALREADY_ON_SCREEN, null, interactionId);
        }
    }

    @Override
    public void cacheTrackInteractionResponse(final String interactionId, final BaseResponse response) {
        // A response for an id with no registered view, such as one removed before the response
        // arrived, is dropped.
        if (!interactionRootViews.containsKey(interactionId)) {
            return;
        }
        trackInteractionResponseCache.remove(interactionId);
        // ConcurrentHashMap rejects null values, so response must be non-null; it is also
        // dereferenced below.
        trackInteractionResponseCache.put(interactionId, response);
        // Element registration and tracker injection happen only when the response carries at
        // least one capture or tracker; captures are reported either way.
        if ((response.getCaptures() != null && response.getCaptures().length > 0) ||
                (response.getTrackers() != null && response.getTrackers().length > 0)) {
            interactionElementsPath.addInteraction(interactionId, interactionRootViews.get(interactionId));
            interactionElementsPath.injectTrackers(interactionId, response);
        }
        oneCaptures.onInteractionResponseReceived(interactionId, response.getCaptures(), interactionElementsPath);
    }

    @Override
    public void disconnect() {
        // Clearing the field makes a second call do nothing.
        if (unsubscribe != null) {
            unsubscribe.invoke();
            unsubscribe = null;
        }
    }

    @Override
    public BaseResponse getCachedTrackInteractionResponse(final String interactionId) {
        return trackInteractionResponseCache.get(interactionId);
    }

    @Override
    public List<View> getInteractionViews() {
        // Both getters return copies, so callers may hold or change them without touching the live
        // map.
        return new ArrayList<>(interactionRootViews.values());
    }

    @Override
    public Set<String> getInteractions() {
        return new LinkedHashSet<>(interactionRootViews.keySet());
    }

    public OneCaptures getOneCaptures() {
        return oneCaptures;
    }

    @Override
    public void removeAllInteractions() {
        // Call removeInteraction for each interaction
        ArrayList<String> arrayListOfInteractions = new ArrayList<>(interactionRootViews.keySet());
        // Iterates a fixed copy of the ids because removeInteraction removes from the live map;
        // the clears after the loop leave both maps empty.
        for (String interactionId : arrayListOfInteractions) {
            removeInteraction(interactionId, interactionRootViews.get(interactionId));
        }

        interactionRootViews.clear();
        trackInteractionResponseCache.clear();
    }

    @Override
    public void removeInteraction(String interactionId, View interactionRootView) {
        // Whether a view was registered decides which log code is written at the end.
        final boolean removed = interactionRootViews.remove(interactionId) != null;
        BaseResponse response = trackInteractionResponseCache.get(interactionId);
        // Captures and listeners are torn down only when a response was cached.
        if (response != null) {
            oneCaptures.onInteractionRemovedFromScreen(interactionId, response.getCaptures(), interactionElementsPath);
            interactionElementsPath.removeSingleTrackingPointEventListeners(interactionId, response);
        }
        trackInteractionResponseCache.remove(interactionId);

        // Element-path removal and the notification manager callback run even when the id was not
        // registered.
        interactionElementsPath.removeInteraction(interactionId, interactionRootView);

        if (OneInternalProvider.getNotificationManager() != null) {
            ((NotificationManager) OneInternalProvider.getNotificationManager()).onInteractionRemoved(interactionId);
        }
        if (removed) {
            OneInternalProvider.getLogger().log(InteractionCode.INTERACTION_REMOVED_FROM_SCREEN, null, interactionId);
        } else {
            OneInternalProvider.getLogger().log(InteractionCode.INTERACTION_ALREADY_REMOVED_FROM_SCREEN, null, interactionId);
        }
    }

}
