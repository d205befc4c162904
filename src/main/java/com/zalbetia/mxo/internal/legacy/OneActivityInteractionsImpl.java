/*
 * Records which interaction root views are on screen in one activity and the latest
 * track-interaction response for each, and keeps captures and tracking-point listeners in step
 * with them. Adding a view for the first time dispatches an InteractionSend to the store unless a
 * preview is being configured. A response arriving through cacheTrackInteractionResponse is kept
 * only while its interaction is still on screen, and it registers elements, trackers and captures.
 * Removal, a release change and a release deselection all detach captures and listeners for cached
 * responses. The mode flags and selected release come from the store subscription made in the
 * constructor, which lasts until disconnect.
 */
package com.zalbetia.mxo.internal.legacy;

import android.view.View;
import android.webkit.WebView;

import com.zalbetia.mxo.R;
import com.zalbetia.mxo.internal.configuration.ReleaseSelectors;
import com.zalbetia.mxo.internal.configuration.SdkModeSelectorsKt;
import com.zalbetia.mxo.internal.designtime.preview.ui.PreviewUiSelectors;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper;
import com.zalbetia.mxo.internal.runtime.Properties;
import com.zalbetia.mxo.internal.runtime.capture.OneCaptures;
import com.zalbetia.mxo.internal.runtime.interaction.Interaction;
import com.zalbetia.mxo.internal.runtime.interaction.InteractionAction;
import com.zalbetia.mxo.internal.runtime.interaction.InteractionsRuntimeWebCache;
import com.zalbetia.mxo.internal.runtime.interaction.OneActivityInteractions;
import com.zalbetia.mxo.internal.runtime.interaction.objects.BaseResponse;
import com.zalbetia.mxo.internal.services.ServiceFactoryLegacyDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;
import com.zalbetia.mxo.internal.state.ConnectedStateComponent;
import com.zalbetia.mxo.internal.state.StateStoreUtils;
import com.zalbetia.mxo.internal.state.Store;
import com.zalbetia.mxo.internal.state.QuatatoState;
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction;
import com.zalbetia.mxo.internal.systemcodes.SystemCodeWebView;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

public class OneActivityInteractionsImpl implements OneActivityInteractions, InteractionsRuntimeWebCache, ConnectedStateComponent {

    /**
     * Being a key here is what "on screen" means: the response cache accepts entries only for ids
     * present here, and the release handlers only visit these ids.
     */
    private final ConcurrentHashMap<String, View> interactionRootViews = new ConcurrentHashMap<>();
    /**
     * Holds at most one response per interaction id, the most recent one cached. Entries are
     * dropped when their interaction is removed or when the release changes.
     */
    private final ConcurrentHashMap<String, BaseResponse> trackInteractionResponseCache = new ConcurrentHashMap<>();
    private final OneInteractionElementsPath interactionElementsPath;
    private final OneCaptures oneCaptures;
    private final Store<QuatatoState> store;
    /**
     * Set to null by disconnect, so a second disconnect does nothing.
     */
    private Store.Subscription unsubscribe = null;
    /**
     * Starts as null, so the first state always counts as a change: an empty id runs clear() and
     * any other id runs onNewReleaseSelected(). Both maps are still empty at that point.
     */
    private String selectedReleaseId;
    private final Logger logger;
    // region State-dependent properties
    private boolean isDesignTime;
    private boolean isPreviewMode;
    private boolean isPreviewConfiguring;
    // endregion

    OneActivityInteractionsImpl() {
        // Uses the store from the service locator.
        this(ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance()));
    }

    OneActivityInteractionsImpl(Store<QuatatoState> store) {
        this.interactionElementsPath = OneInteractionElementsPath.getInstance();
        this.oneCaptures = OneCaptures.createOneCaptures();

        this.store = store;
        // The three mode flags and selectedReleaseId are written only by listenToStateChange
        // through this subscription.
        this.unsubscribe = StateStoreUtils.subscribeAndInvoke(this.store, this::listenToStateChange);
        this.logger = ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance());
    }

    private Unit listenToStateChange(QuatatoState state) {

        isPreviewMode = SdkModeSelectorsKt.getSdkModeIsInPreview().invoke(state);
        isDesignTime = SdkModeSelectorsKt.getSdkModeIsInDesignTime().invoke(state);
        isPreviewConfiguring = PreviewUiSelectors.getPreviewIsConfiguring().invoke(state);

        final String newReleaseId = ReleaseSelectors.getReleaseCurrentlySelectedIdRaw().invoke(state);

        // newReleaseId must be non-null because equals is called on it. Example: "r1" then "" runs
        // clear(), "r1" then "r2" runs onNewReleaseSelected(), and "r1" then "r1" does nothing.
        if (!newReleaseId.equals(this.selectedReleaseId) && newReleaseId.isEmpty()) {
            // The release was deselected: detach captures and listeners of all cached responses.
            clear();
        } else if (!newReleaseId.equals(this.selectedReleaseId)) {
            onNewReleaseSelected();
        }

        // Stored after the comparison, so the next state is compared against this one.
        this.selectedReleaseId = newReleaseId;
        return null;
    }

    private void onNewReleaseSelected() {
        // Only ids still on screen are visited. Their root views stay registered, and only the
        // responses are dropped.
        for (String interactionId : this.interactionRootViews.keySet()) {
            BaseResponse interaction = this.trackInteractionResponseCache.get(interactionId);

            if (interaction != null) {
                this.oneCaptures.onInteractionRemovedFromScreen(interactionId, interaction.getCaptures(), this.interactionElementsPath);
                this.interactionElementsPath.removeSingleTrackingPointEventListeners(interactionId, interaction);
            }
        }
        // After a release change no old response remains, so capture and tracker work waits for
        // the next cacheTrackInteractionResponse.
        this.trackInteractionResponseCache.clear();
    }

    /**
     * Returns the Properties tagged on a WebView, or null for any other view, a missing or
     * differently typed tag, or a failure while reading.
     */
    private static Properties getProperties(View view) {
        Properties properties = null;
        try {
            if (view instanceof WebView) {
                Object tag = view.getTag(R.id.th_webview_interaction_properties);

                if (tag instanceof Properties) {
                    properties = (Properties) tag;
                }
            }
        } catch (Exception exception) {
            // The exception is logged and swallowed, so the interaction is still sent, with null
            // properties.
            ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance()).log(
                    SystemCodeWebView.ERROR_GETTING_PROPERTIES_FOR_WEBVIEW_INTERACTION,
                    exception
            );
        }
        return properties;
    }

    /**
     * Detaches captures and listeners for every on-screen interaction that has a cached response,
     * then drops all cached responses.
     */
    private void clear() {
        for (String interactionId : this.interactionRootViews.keySet()) {
            BaseResponse cachedInteraction = this.trackInteractionResponseCache.get(interactionId);

            if (cachedInteraction != null) {
                this.oneCaptures.onInteractionRemovedFromScreen(interactionId, cachedInteraction.getCaptures(), this.interactionElementsPath);
                this.interactionElementsPath.removeSingleTrackingPointEventListeners(interactionId, cachedInteraction);
            }
        }
        this.trackInteractionResponseCache.clear();
    }

    /**
     * Stops the state updates. The flags keep their last values afterwards.
     */
    @Override
    public void disconnect() {
        if (this.unsubscribe != null) {
            this.unsubscribe.invoke();
            this.unsubscribe = null;
        }
    }

    @Override
    public void removeInteraction(String interactionId, View interactionRootView) {
        // A null result means the id was not registered. It only chooses which log code is written
        // at the end.
        View removedView = interactionRootViews.remove(interactionId);

        BaseResponse interaction = this.trackInteractionResponseCache.get(interactionId);

        if (interaction != null) {
            this.oneCaptures.onInteractionRemovedFromScreen(
                    interactionId,
                    interaction.getCaptures(),
                    this.interactionElementsPath
            );
            this.interactionElementsPath.removeSingleTrackingPointEventListeners(interactionId, interaction);
        }

        // Drop any response cached for this interaction in the meantime.
        this.trackInteractionResponseCache.remove(interactionId);

        // Runs whether or not the id was registered or had a response.
        this.interactionElementsPath.removeInteraction(interactionId, interactionRootView);

        // The notification manager may be absent, and then notifying is skipped.
        NotificationManager notificationManager = ServiceFactoryLegacyDeclarationsKt.getOptimizationLegacyNotificationManager(
                ServiceLocator.getInstance()
        );
        if (notificationManager != null) {
            notificationManager.onInteractionRemoved(interactionId);
        }

        // The removal steps above run in both cases.
        if (removedView != null) {
            this.logger.log(SystemCodeInteraction.INTERACTION_REMOVED_FROM_SCREEN, null, interactionId);
        } else {
            this.logger.log(SystemCodeInteraction.INTERACTION_ALREADY_REMOVED_FROM_SCREEN, null, interactionId);
        }
    }

    @Override
    public void removeAllInteractions() {
        // This operation can be used to clear all views.
        final List<String> interactionIds = new ArrayList<>(interactionRootViews.keySet());
        for (String interactionId : interactionIds) {
            removeInteraction(interactionId, interactionRootViews.get(interactionId));
        }

        // Also drops entries added while the loop ran.
        interactionRootViews.clear();
        this.trackInteractionResponseCache.clear();
    }

    @Override
    public void addInteractionOnScreen(final String interactionId, final View interactionRootView) {

        // Ignored views never enter the map, so later responses for them are dropped by
        // cacheTrackInteractionResponse.
        if (InteractionIdHelper.isInteractionViewIgnored(interactionRootView)) {
            logger.log(SystemCodeInteraction.INTERACTION_ON_SCREEN_IGNORED, null, interactionId);
            return;
        }

        boolean alreadyOnScreen = interactionRootViews.containsKey(interactionId);
        // Put even when the id is already present, so the newest view replaces the old one under
        // the same id without sending again.
        interactionRootViews.put(interactionId, interactionRootView);

        if (!alreadyOnScreen) {
            logger.log(SystemCodeInteraction.INTERACTION_APPEARS_ON_SCREEN, null, interactionId);

            // Example: preview mode and configuring both true means nothing is sent; preview mode
            // true but not configuring means the interaction is sent.
            if (isPreviewMode && isPreviewConfiguring) {
                logger.log(SystemCodeInteraction.INTERACTION_NOT_SENT_PREVIEW, null, interactionId);
            } else {
                // The interaction id must parse as a URI, otherwise URI.create throws
                // IllegalArgumentException.
                Interaction interaction = new Interaction(URI.create(interactionId));
                InteractionAction.InteractionSend interactionSend = new InteractionAction.InteractionSend(interaction, getProperties(interactionRootView));
                this.store.dispatch(interactionSend);
            }

            // At design time the elements are registered right away; otherwise registration waits
            // for a response that has captures or trackers.
            if (isDesignTime) {
                this.interactionElementsPath.addInteraction(interactionId, interactionRootView);
            }
        } else {
            logger.log(SystemCodeInteraction.INTERACTION_ALREADY_ON_SCREEN, null, interactionId);
        }
    }

    @Override
    public BaseResponse getCachedTrackInteractionResponse(String interactionId) {
        return this.trackInteractionResponseCache.get(interactionId);
    }

    @Override
    public void cacheTrackInteractionResponse(String interactionId, BaseResponse response) {
        // Responses for interactions that are not on screen are ignored, for example when they
        // arrive after removal.
        if (!interactionRootViews.containsKey(interactionId)) {
            return;
        }

        // If the data was loaded and not processed yet, delete it because we received a more recent one.
        this.trackInteractionResponseCache.remove(interactionId);
        this.trackInteractionResponseCache.put(interactionId, response);

        // Example: empty captures and null trackers skip element registration, but captures are
        // still handed on below.
        if ((response.getCaptures() != null && response.getCaptures().length > 0)
                || (response.getTrackers() != null && response.getTrackers().length > 0)) {
            // Only responses with captures or trackers need their elements tracked.
            this.interactionElementsPath.addInteraction(interactionId, interactionRootViews.get(interactionId));
            this.interactionElementsPath.injectTrackers(interactionId, response);
        }
        // Called for every accepted response, even when its captures are null or empty.
        this.oneCaptures.onInteractionResponseReceived(interactionId, response.getCaptures(), interactionElementsPath);

    }

    @Override
    public Set<String> getInteractions() {
        // Returns a copy in the map's iteration order at the time of the call, so later adds and
        // removes do not change it.
        return new LinkedHashSet<>(interactionRootViews.keySet());
    }

    @Override
    public List<View> getInteractionViews() {
        return new ArrayList<>(interactionRootViews.values());
    }

    public OneCaptures getOneCaptures() {
        return this.oneCaptures;
    }

}
