/*
 * Base for listeners that are injected into views to report element clicks. `updateViewMeta`
 * records a listener on its view, and `ejectTrackingPoint` later finds that record to let the
 * subclass undo its injection. At runtime, `onElementClick` looks up the cached track-interaction
 * response for the element's interaction name. It dispatches captured element values first, then
 * matched tracker ids, each as its own store action.
 */
package com.zalbetia.mxo.internal.legacy.highlight.listeners;

import android.view.View;

import com.zalbetia.mxo.internal.configuration.SdkModeSelectorsKt;
import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.legacy.utils.ElementPathHelper;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.runtime.Properties;
import com.zalbetia.mxo.internal.runtime.capture.CaptureAction;
import com.zalbetia.mxo.internal.runtime.capture.CaptureElementDataRetriever;
import com.zalbetia.mxo.internal.runtime.capture.ViewMetaInformationHelper;
import com.zalbetia.mxo.internal.runtime.interaction.Interaction;
import com.zalbetia.mxo.internal.runtime.interaction.InteractionAction;
import com.zalbetia.mxo.internal.runtime.interaction.InteractionsRuntimeWebCache;
import com.zalbetia.mxo.internal.runtime.interaction.objects.BaseResponse;
import com.zalbetia.mxo.internal.runtime.interaction.objects.Captures;
import com.zalbetia.mxo.internal.runtime.interaction.objects.Trackers;
import com.zalbetia.mxo.internal.services.ServiceFactoryLegacyDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;
import com.zalbetia.mxo.internal.state.StoreDispatcher;
import com.zalbetia.mxo.internal.state.QuatatoState;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public abstract class OneBaseListener {
    private static final String DEBUG_TAG = "OneBaseListener: ";
    protected ElementItem elementItem;

    /**
     * Subclasses undo their own injection on the view. A `ClassCastException` thrown here is
     * caught and logged by `ejectTrackingPoint`.
     */
    abstract void removeListener(View view) throws ClassCastException;

    @SuppressWarnings({"ConstantConditions"})
    public static void ejectTrackingPoint(View viewInTree) {
        getLogger().debug(null, () -> DEBUG_TAG + "Ejecting tracking from given element");
        if (ViewMetaInformationHelper.isTrackingEnabled(viewInTree)) {
            OneBaseListener listener = ViewMetaInformationHelper.getInjectedListener(viewInTree);
            // When the tracking flag is set but no listener is stored, the method returns early
            // and leaves the flag set.
            if (listener == null) {
                getLogger().debug(null, () -> DEBUG_TAG + "Tracking is detected, but it's reference in holder is null");
                return;
            }
            try {
                listener.removeListener(viewInTree);
            } catch (ClassCastException e) {
                getLogger().error(null, () -> DEBUG_TAG + "Error while ejecting tracking from view");
            }
            // Tracking is switched off even if `removeListener` threw, so the view is no longer
            // reported as tracked.
            ViewMetaInformationHelper.setTrackingEnabled(viewInTree, false, null);
        } else {
            getLogger().debug(null, () -> DEBUG_TAG + "No trackers detected");
        }
    }

    /**
     * Returns null when the field is missing or the lookup throws any exception, so callers must
     * check the result.
     */
    protected static Field getDeclaredField(Class objectClass, String fieldName) {
        Field tempField = null;
        try {
            tempField = objectClass.getDeclaredField(fieldName);
        } catch (Exception e) {
            getLogger().debug(null, () -> objectClass.getSimpleName() + " - Reflection: Field not found " + e.getMessage());
        }
        return tempField;
    }

    protected static Logger getLogger() {
        return ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance());
    }

    protected void setElementItem(ElementItem elementItem) {
        this.elementItem = elementItem;
    }

    /**
     * The method stops silently in design-time mode, when no web cache exists or when no response
     * is cached for this interaction name. Only runtime clicks with a cached response produce
     * store actions.
     */
    protected void onElementClick(ElementItem elementItem) {

        QuatatoState state = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance()).getState();

        final boolean sdkModeInDesignTime = SdkModeSelectorsKt.getSdkModeIsInDesignTime().invoke(state);

        //Do nothing in design time
        if (sdkModeInDesignTime) {
            return;
        }

        InteractionsRuntimeWebCache webCache = ServiceFactoryLegacyDeclarationsKt.getInteractionsRuntimeWebCache(ServiceLocator.getInstance());
        if (webCache == null) return;

        BaseResponse trackedInteractionResponse = webCache.getCachedTrackInteractionResponse(elementItem.getInteractionName());
        if (trackedInteractionResponse == null) return;

        processCapturePoints(trackedInteractionResponse, elementItem);
        processTrackingPoints(trackedInteractionResponse, elementItem);
    }

    private void processCapturePoints(BaseResponse trackedInteractionResponse, ElementItem elementItem) {
        Captures[] captures = trackedInteractionResponse.getCaptures();
        if (captures == null) return;

        // The map is keyed by capture id, so a later capture with the same id overwrites an
        // earlier one.
        final androidx.collection.ArrayMap properties = new androidx.collection.ArrayMap();

        for (Captures capture : captures) {
            ElementItem element = OneInteractionElementsPath.findMatchingElement(capture.getPath(), elementItem);

            if (element != null) {
                // Each capture is read on its own, so one failing element is logged and skipped
                // without dropping the others.
                try {
                    String value = CaptureElementDataRetriever.getOnLoadElementData(element.getElementView());
                    properties.put(capture.getId(), value);
                } catch (Exception e) {
                    getLogger().error(e, null);
                }
            }

        }

        // Nothing is dispatched when no capture path matched an element.
        if (properties.isEmpty()) return;

        StoreDispatcher store = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance());
        if (store != null) {
            // `URI.create` throws `IllegalArgumentException` on a malformed interaction name, and
            // that exception propagates out of `onElementClick`.
            store.dispatch(new CaptureAction.CaptureAttributes(
                    new Interaction(URI.create(elementItem.getInteractionName())),
                    new Properties(properties)
            ));
        }
    }

    private void processTrackingPoints(BaseResponse trackedInteractionResponse, ElementItem elementItem) {
        Trackers[] trackers = trackedInteractionResponse.getTrackers();
        if (trackers == null) return;

        List<String> propertiesList = new ArrayList<>();

        for (int i = 0; i < trackers.length; i++) {
            // A tracker fires on any of three conditions: its pattern matches the whole element
            // path (`matches`, not `find`), its path equals the element path exactly, or it is
            // repeating and its path is the group path for this list item. Because of the
            // short-circuit OR, a tracker that meets several conditions is added only once.
            if ((trackers[i].getPattern().matcher(elementItem.getPath()).matches())
                    || (trackers[i].getPath().equals(elementItem.getPath()))
                    || ((trackers[i].isRepeating()) && (ElementPathHelper.isGroupPathForListItem(trackers[i].getPath(), elementItem.getPath())))) {
                propertiesList.add(trackers[i].getId());
            }
        }

        //No tracking points fired
        if (propertiesList.size() == 0) return;

        //Dispatch the matched tracking points as properties
        StoreDispatcher store = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance());
        if (store != null) {
            // Tracker ids become map keys with empty values, so only the ids carry meaning.
            // Duplicate ids from different trackers collapse into one entry.
            androidx.collection.ArrayMap trackerProperties = new androidx.collection.ArrayMap(propertiesList.size());
            for (String item : propertiesList) {
                trackerProperties.put(item, "");
            }

            Properties properties = new Properties(trackerProperties);
            Interaction interactionModel = new Interaction(URI.create(elementItem.getInteractionName()));
            store.dispatch(new InteractionAction.InteractionSendProperties(interactionModel, properties));
        }
    }

    /**
     * Marks the view as tracked and stores the listener, so that `ejectTrackingPoint` can find it
     * later.
     */
    static void updateViewMeta(View view, OneBaseListener listener) {
        ViewMetaInformationHelper.setTrackingEnabled(view, true, listener);
    }
}
