/*
 * Turns the optimizations in a server response into actions. Each one is validated and decoded
 * into an asset; type 2 assets start an identity transfer to a custom tab, and type 1 assets
 * become notifications added to the notification manager. Subscribers registered through
 * subscribeToOptimizations receive the count of optimizations whenever a response with a non-null
 * optimizations array is processed. The latest count is cached so a new subscriber gets it at
 * once. Processing does nothing while no notification manager is set.
 */
package com.quatato;

import com.quatato.android.domain.functional.Action;
import com.quatato.android.domain.systemcodes.NetworkCode;
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors;
import com.quatato.android.infrastructure.server.entitys.Content;
import com.quatato.android.infrastructure.server.entitys.OptimizationActions;
import com.quatato.android.infrastructure.server.entitys.Optimizations;
import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.identitytransfer.SafeCustomTabsOneTidTransferHandler;
import com.quatato.utils.Base64Utils;

import java.util.ArrayList;

public class OptimizationsHandler implements OptimizationsErrorHandler {

    /**
     * May be null from the constructor; processOptimizations returns early until
     * setNotificationManager supplies one.
     */
    NotificationManagerBase notificationManager;

    /**
     * Linked into each created notification as its sender.
     */
    NotificationResponseSender networkController;

    // A list of the functions that will be called stored here
    private ArrayList<Action<Integer>> subscriptions = new ArrayList<>();
    // Cache so that the functions can be called with the latest available information
    private int cachedOptimizationCount = 0;


    public OptimizationsHandler(NotificationResponseSender networkController,
                                NotificationManagerBase notificationManager) {
        this.networkController = networkController;
        this.notificationManager = notificationManager;
    }

    /**
     * Returns the first action's asset only when every mandatory part is present: path, MIME type,
     * data, a decoded action list with a non-null first element, an asset, non-blank content and a
     * content object; any failure is logged and yields null.
     */
    static OptimizationActions.Action.Asset getOptimizationAssetWithValidation(
            String interactionId,
            Optimizations optimization) {
        if (interactionId == null || optimization == null) {
            OneInternalProvider.getLogger().error(null, () -> "Failed to create notification: null input");
            return null;
        }
        // Blank means empty after trim, so a path of only spaces fails.
        final String path = optimization.getPath();
        if (path == null || path.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Failed to create notification: mandatory field path is empty");
            return null;
        }
        final String dataMimeType = optimization.getDataMimeType();
        if (dataMimeType == null || dataMimeType.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Failed to create notification: mandatory field dataMimeType is empty");
            return null;
        }

        final String data = optimization.getData();
        if (data == null || data.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Failed to create notification: mandatory field data is empty");
            return null;
        }

        final OptimizationActions actions = Base64Utils.decode(data);
        final OptimizationActions.Action[] actionsArray = actions.getActions();
        if (actionsArray == null || actionsArray.length == 0) {
            OneInternalProvider.getLogger().log(NetworkCode.GENERIC, null, "Malformed optimization JSON.");
            return null;
        }
        // Only the first action is used; any further actions are ignored.
        final OptimizationActions.Action action = actionsArray[0];
        if (action == null) {
            OneInternalProvider.getLogger().error(null, () -> "Failed to create notification: interaction and action should not be null");
            return null;
        }
        final OptimizationActions.Action.Asset asset = action.getAsset();
        if (asset == null) {
            OneInternalProvider.getLogger().log(NetworkCode.GENERIC, null, "Malformed optimization JSON.");
            return null;
        }
        final String content = asset.getContent();
        if (content == null || content.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Failed to create notification: content field should not be empty");
            return null;
        }
        Content contentObject = asset.getContentObject();
        if (contentObject == null) {
            OneInternalProvider.getLogger().log(NetworkCode.GENERIC, null, "Malformed optimization JSON.");
            return null;
        }
        return asset;
    }

    /**
     * Opens the content's URL through the identity transfer handler with the application context.
     */
    private void handleIdentityTransferOptimization(Content contentObject) {
        final String finalUrl = contentObject.getWebOneTagUrl();
        new SafeCustomTabsOneTidTransferHandler().shareTidToCustomTabs(OneInternalProvider.getApplicationContext(), finalUrl);
    }

    private void handleNotificationOptimization(
            String interactionId,
            OptimizationActions.Action.Asset asset,
            boolean isOnScreenNotification) {
        // The instance URL is read from the current store state and passed to Notification.create
        // with the asset.
        final String thinstaceUrl = ConfigurationSelectors.getThinstanceUrl().invoke(OneInternalProvider.getStateStore().getState());
        final Notification newNotification = Notification.create(interactionId, asset, thinstaceUrl);
        // This can be null when the creation of the notification fails
        if (newNotification != null) {
            // Sender and on-screen dependence are set before the notification reaches the manager.
            newNotification.setNetworkAdapterLink(networkController);
            newNotification.setDependenceOnScreen(isOnScreenNotification);
            notificationManager.addNotification(newNotification);
        }
    }

    private void handleOptimization(String interactionId, Optimizations optimization, boolean isOnScreenNotification) {
        final OptimizationActions.Action.Asset asset = getOptimizationAssetWithValidation(interactionId, optimization);
        if (asset == null) {
            return;
        }

        final Content contentObject = asset.getContentObject();
        if (contentObject == null) {
            return;
        }

        // Assets of any type other than 1 or 2 are skipped.
        if (asset.type() == 2) {
            // Identity transfer
            handleIdentityTransferOptimization(contentObject);
        } else if (asset.type() == 1) {
            // On-App Notification:
            handleNotificationOptimization(interactionId, asset, isOnScreenNotification);

        }
    }

    /**
     * isOnScreenNotification is passed on to each notification created.
     */
    public void processOptimizations(final String interactionId, BaseResponse responseObject, boolean isOnScreenNotification) {
        if (notificationManager == null) {
            return;
        }

        if (responseObject == null) {
            return;
        }

        Optimizations[] optimizations = responseObject.getOptimizations();
        // Check for subscribed functions every time optimizations are processed
        if (optimizations != null) {
            // Example: a response with 3 optimizations sets the count to 3 and calls each
            // subscriber with 3; an empty array calls them with 0, while a null array leaves the
            // count and subscribers untouched.
            cachedOptimizationCount = optimizations.length;
            for (Action<Integer> subscription : subscriptions) {
                subscription.apply(cachedOptimizationCount);
            }
        }

        // Nothing more happens for a null or empty array.
        if (optimizations == null || optimizations.length == 0) {
            return;
        }

        for (Optimizations optimization : optimizations) {
            handleOptimization(interactionId, optimization, isOnScreenNotification);
        }
    }

    /*
       An external function can call subscribeToOptimizations and pass an Action that uses the number
       of optimizations available to the user.
       The callback is called with the number of optimizations whenever optimizations are processed.
       Note: The callback will be called with the current number of optimizations when called
    */
    public void subscribeToOptimizations(Action<Integer> callback) {
        // The callback gets the cached count before it is added, so it is called even if nothing
        // has been processed yet, with 0.
        callback.apply(cachedOptimizationCount);
        subscriptions.add(callback);
    }

    public void removeOptimizationListener(Action<Integer> callback) {
        // ArrayList.remove drops only the first equal entry, so a callback subscribed twice needs
        // two removals.
        subscriptions.remove(callback);
    }

    @Override
    public void notifyError(OptimizationError error) {
    }

    void setNotificationManager(NotificationManagerBase externalNotificationManager) {
        // A null argument keeps the current manager.
        if (externalNotificationManager != null) {
            notificationManager = externalNotificationManager;
        }
    }

}
