/*
 * Sends design-time admin requests (capture points, tracking points, data attributes, interaction
 * names and interaction contexts) through a OneDesignTimeApi and reports each outcome to a UI
 * callback. The state-store subscription made in the constructor copies the touchpoint URI,
 * workspace id and on-screen activity into fields that later requests read, and disconnect ends
 * that subscription. Interaction contexts fetched from the server are kept in an
 * InteractionsDesignTimeWebCache, and the delete operations rebuild their models from it, so
 * contexts must be loaded before points can be deleted. Apart from the list loaders that pass the
 * caller's callback straight to the API, replies are checked for a null body or missing data
 * before success is reported, and network errors go to a NetworkErrorHandler together with an
 * activity to show them on.
 */
package com.quatato;

import android.app.Activity;

import com.quatato.adminscreens.CapturePointModel;
import com.quatato.adminscreens.ModelFactory;
import com.quatato.adminscreens.TrackingPointModel;
import com.quatato.android.domain.systemcodes.ConfigurationCode;
import com.quatato.android.domain.systemcodes.NetworkCode;
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleSelectors;
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors;
import com.quatato.android.infrastructure.network.NetworkConnection;
import com.quatato.android.infrastructure.server.entitys.Captures;
import com.quatato.android.infrastructure.server.entitys.TrackingPointData;
import com.quatato.android.infrastructure.server.requests.AddEditCapturePointRequest;
import com.quatato.android.infrastructure.server.requests.AddNewDataAttributeRequest;
import com.quatato.android.infrastructure.server.requests.AddOnClickTrackingPointRequest;
import com.quatato.android.infrastructure.server.requests.AddOnLoadTrackingPointRequest;
import com.quatato.android.infrastructure.server.requests.AddTrackingPointRequest;
import com.quatato.android.infrastructure.server.requests.EditTrackingPointRequest;
import com.quatato.android.infrastructure.server.responses.ActivityTypesResponse;
import com.quatato.android.infrastructure.server.responses.AddEditCapturePointResponse;
import com.quatato.android.infrastructure.server.responses.AddEditTrackingPointResponse;
import com.quatato.android.infrastructure.server.responses.AddNewDataAttributeResponse;
import com.quatato.android.infrastructure.server.responses.DataAttributesListResponse;
import com.quatato.android.infrastructure.server.responses.GetAllReleasesResponse;
import com.quatato.android.infrastructure.server.responses.InteractionRegionResponse;
import com.quatato.android.infrastructure.server.responses.PropositionResponse;
import com.quatato.android.state.StateStoreUtils;
import com.quatato.android.state.QuatatoState;
import com.quatato.connectivity.NetworkOperationCallback;
import com.quatato.connectivity.NetworkOperationError;
import com.quatato.connectivity.OneDesignTimeApi;
import com.quatato.highlight.InteractionVisibilityResolver;
import com.quatato.sdk.logging.Logger;
import com.quatato.sdk.state.ConnectedStateComponent;
import com.quatato.sdk.state.Store;
import com.quatato.utils.AdminErrorHandler;
import com.quatato.utils.NetworkErrorHandler;
import com.quatato.utils.TextUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import yp.v_2;

/**
 * Besides the admin operations, it serves as a ConnectedStateComponent whose disconnect releases
 * the state subscription, and as a PreviewModeDataLoader through loadPreviewReleasesData.
 */
public class DesignTimeNetworkController implements PreviewModeDataLoader, ConnectedStateComponent {
    private final Logger logger;
    /**
     * Created once per controller and wiped at the start of each loadInteractionsContext, so it
     * only holds contexts from the most recent load plus later edits.
     */
    private final InteractionsDesignTimeWebCache interactionsAdminModeWebCache;
    /**
     * Handle returned by the state-store subscription; invoking it stops updateState from being
     * called.
     */
    private Store.Subscription unsubscribe;
    private NetworkConnection networkConnectionHelper;
    private OneDesignTimeApi designTimeApi;
    /**
     * This field, touchpoint and workspaceId are written only by updateState, so they reflect the
     * latest store state rather than anything passed in by callers.
     */
    private Activity onScreenActivity;
    /**
     * Starts as an AdminErrorHandler and can be swapped through setDesignTimeNetworkErrorHandler;
     * callbacks read this field when they fire.
     */
    private NetworkErrorHandler designTimeNetworkErrorHandler;
    private URI touchpoint;
    private String workspaceId;

    DesignTimeNetworkController(NetworkConnection networkConnectionHelper, OneDesignTimeApi designTimeApi, Logger logger) {
        this.logger = logger;
        this.networkConnectionHelper = networkConnectionHelper;
        this.designTimeApi = designTimeApi;
        this.interactionsAdminModeWebCache = new InteractionsDesignTimeWebCacheImpl();
        designTimeNetworkErrorHandler = new AdminErrorHandler();
        // Subscribing here means the configuration fields are fed from the store for the
        // controller's whole life until disconnect is called.
        unsubscribe = StateStoreUtils.subscribeAndInvoke(OneInternalProvider.getStateStore(), this::updateState);
    }

    /**
     * A null callback makes this log and return with no request sent; otherwise the attribute id
     * chooses between a two-step flow (create a data attribute, then the capture point) and a
     * direct add, edit or delete.
     */
    public void addEditCapturePoint(final CapturePointModel capturePointModel, final Activity activity, final NetworkOperationUICallback callback) {
        if (callback == null) {
            logger.error(null, () -> "Callback parameter is null while sending add capture point request");
            return;
        }

        // The attribute id is compared against a fixed marker; a match means the attribute does
        // not exist yet and must be created first, which replaces the marker with the
        // server-assigned id.
        if (capturePointModel.getDataAdapterAttributeId().equals("NEW_DATA_ATTRIBUTE_ID")) {
            addNewDataAttribute(capturePointModel, callback, activity);
        } else {
            sendRequestAddEditCapturePoint(capturePointModel, callback, activity);
        }
    }

    /**
     * Only the types "ON_LOAD" and "ON_CLICK" are accepted; the type picks the request subclass,
     * and only the click variant carries the model's path.
     */
    public void addTrackingPoint(TrackingPointModel trackingPointModel,
                                 final NetworkOperationUICallback callback,
                                 final Activity activity
    ) {
        if (callback == null) {
            logger.error(null, () -> "Callback parameter is null while sending add activity capture point request");
            return;
        }

        final AddTrackingPointRequest data;

        if (trackingPointModel.getTrackingPointType().equals("ON_LOAD")) {
            data = new AddOnLoadTrackingPointRequest();
        } else if (trackingPointModel.getTrackingPointType().equals("ON_CLICK")) {
            data = new AddOnClickTrackingPointRequest(trackingPointModel.getPath());
        } else {
            // An unknown type is reported to the callback with code 1 and nothing is sent to the
            // server.
            logger.error(null, () -> "Unknown tracking point type: " + trackingPointModel.getTrackingPointType());
            callback.onFailure(1, "Unknown tracking point type: " + trackingPointModel.getTrackingPointType());
            return;
        }

        // The shared fields are copied after the subclass is chosen, so both request variants
        // carry the same interaction, proposition, attribute, event type, name and enabled values.
        data.setInteractionId(trackingPointModel.getInteractionId());
        data.setPropositionId(trackingPointModel.getPropositionId());
        data.setDataAdapterAttributeId(trackingPointModel.getAttributeId());
        data.setDataAdapterAttributeName(trackingPointModel.getAttributeName());
        data.setEventTypeId(trackingPointModel.getEventTypeId());
        data.setName(trackingPointModel.getName());
        data.setEnabled(trackingPointModel.isEnabled());

        logger.log(NetworkCode.GENERIC, null, data.toString());
        final NetworkOperationCallback<AddEditTrackingPointResponse> addEditActivityListener =
                new NetworkOperationCallback<AddEditTrackingPointResponse>() {
                    @Override
                    public void onSuccess(AddEditTrackingPointResponse addEditActivityCapturePointResponse) {
                        // Success needs both a non-null response and a non-null data section;
                        // either gap is reported as failure code 1 with its own message.
                        if (addEditActivityCapturePointResponse == null) {
                            callback.onFailure(1, "Can not load interaction context: an empty response received");
                        } else if (addEditActivityCapturePointResponse.getData() == null) {
                            callback.onFailure(1, "Data section of the response is empty");
                        } else {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetworkOperationError error) {
                        // Uses the caller's activity to show the error, falling back to the
                        // on-screen activity last seen in the store when none was given.
                        Activity activityToUse = (activity != null) ? activity : onScreenActivity;
                        designTimeNetworkErrorHandler.handleNetworkErrorAuthorized(activityToUse, error, callback);
                    }
                };
        designTimeApi.createTrackingPoint(data, addEditActivityListener);
    }

    /**
     * Rebuilds the capture point from the cached interaction context, so loadInteractionsContext
     * must have cached that interaction first. The delete flag is set on the model only after the
     * request body is built, and the body is used just for the log line, since the delete branch
     * of setAddEditCapturePointRequest sends only the model's id.
     */
    public void deleteCapturePoint(final String interactionId,
                                   final String interactionPath,
                                   final String capturePointId,
                                   final Activity activity,
                                   final NetworkOperationUICallback callback
    ) {
        CapturePointModel capturePointModel = ModelFactory.createCapturePointModelFromCache(
                getAdminModeWebCache(), interactionId, interactionPath, capturePointId
        );
        AddEditCapturePointRequest data = getCapturePointRequest(capturePointModel);
        logger.log(NetworkCode.GENERIC, null, "delete capture point request:" + data.toString());
        capturePointModel.setDelete(true);
        setAddEditCapturePointRequest(data, capturePointModel, activity, callback);
    }

    /**
     * Rebuilds the tracking point from the cached context, marks it for deletion and routes it
     * through editTrackingPoint, whose delete branch sends only the id.
     */
    public void deleteTrackingPoint(final String interactionId,
                                    final String interactionPath,
                                    final String trackingPointId,
                                    final Activity activity,
                                    final NetworkOperationUICallback callback
    ) {
        TrackingPointModel trackingPointModel = ModelFactory.createTrackingPointModelFromCache(
                getAdminModeWebCache(), interactionId, interactionPath, trackingPointId
        );
        // The delete request is addressed by id, so when the cached model has no id, the id passed
        // in by the caller is used instead.
        if (trackingPointModel.getId() == null) {
            trackingPointModel.setId(trackingPointId);
        }

        trackingPointModel.setDelete(true);
        editTrackingPoint(trackingPointModel, callback, activity);
    }

    @Override
    public void disconnect() {
        // The null check keeps a call made when no subscription handle exists from throwing.
        if (unsubscribe != null) {
            unsubscribe.invoke();
        }
    }

    /**
     * Precondition checks run in order: connectivity first, then workspace id. Each failing check
     * reports its code both to the callback and to the error handler, and stops before any request
     * is made.
     */
    public void editInteractionName(final String previousInteractionId,
                                    final String interactionPath,
                                    final String newInteractionName,
                                    final NetworkOperationUICallback networkOperationCallback
    ) {
        // When hasInternet reports false, code 2 is reported with an empty message.
        if (!networkConnectionHelper.hasInternet()) {
            networkOperationCallback.onFailure(2, "");
            designTimeNetworkErrorHandler.errorProcessing(onScreenActivity, 2, null, null);
            return;
        }
        // An empty workspace id is reported as code 20.
        if (TextUtil.isEmpty(workspaceId)) {
            networkOperationCallback.onFailure(20, "");
            designTimeNetworkErrorHandler.errorProcessing(onScreenActivity, 20, null, null);
            return;
        }
        designTimeApi.editInteractionName(
                previousInteractionId,
                newInteractionName,
                interactionPath,
                new NetworkOperationCallback<InteractionRegionResponse>() {
                    @Override
                    public void onFailure(NetworkOperationError error) {
                        designTimeNetworkErrorHandler.handleNetworkErrorAuthorized(onScreenActivity, error, networkOperationCallback);
                    }

                    @Override
                    public void onSuccess(InteractionRegionResponse interactionRegionResponse) {
                        // A null reply is logged and reported as code 1; the null checks on the
                        // callback here only cover the reply path, not the precondition checks
                        // above.
                        if (interactionRegionResponse == null) {
                            designTimeNetworkErrorHandler.logNetworkError("Null data in the EditInteractionRegion response");
                            if (networkOperationCallback != null) {
                                networkOperationCallback.onFailure(1, "Can not load interaction context: an empty response received");
                            }
                        } else {
                            // Only status 200 counts as success, and the returned context replaces
                            // the cached entry under interactionPath, the same path key
                            // sendInteractionsRequests uses for its entries.
                            if (interactionRegionResponse.getStatus() == 200) {
                                interactionsAdminModeWebCache.cacheInteractionRegionContextResponse(interactionPath, interactionRegionResponse);
                                if (networkOperationCallback != null) {
                                    networkOperationCallback.onSuccess();
                                }
                            } else {
                                // A blank or missing server message is replaced with "Unknown
                                // error" so the callback always gets readable text.
                                String errorMessage = interactionRegionResponse.getMessage();
                                if (errorMessage == null || errorMessage.isEmpty()) {
                                    errorMessage = "Unknown error";
                                }
                                designTimeNetworkErrorHandler.logNetworkError("Can't create new interaction: " + errorMessage);
                                if (networkOperationCallback != null) {
                                    networkOperationCallback.onFailure(1, errorMessage);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Copies every editable field into an EditTrackingPointRequest typed by the model's tracking
     * point type. The model's delete flag then decides whether the server gets an update carrying
     * this body or a delete by id alone.
     */
    public void editTrackingPoint(final TrackingPointModel trackingPointModel,
                                  final NetworkOperationUICallback callback,
                                  final Activity activity
    ) {
        final EditTrackingPointRequest data = new EditTrackingPointRequest(trackingPointModel.getTrackingPointType());

        data.setName(trackingPointModel.getName());
        data.setPath(trackingPointModel.getPath());
        data.setPropositionName(trackingPointModel.getPropositionName());
        data.setPropositionId(trackingPointModel.getPropositionId());
        data.setDataAdapterAttributeId(trackingPointModel.getAttributeId());
        data.setDataAdapterAttributeName(trackingPointModel.getAttributeName());
        data.setEventTypeName(trackingPointModel.getEventTypeName());
        data.setEventTypeId(trackingPointModel.getEventTypeId());
        data.setGoalCompletion(trackingPointModel.isCompletionActivity());
        data.setEnabled(trackingPointModel.isEnabled());
        data.setEnabled(trackingPointModel.isEnabled());
        data.setInteractionId(trackingPointModel.getInteractionId());
        data.setId(trackingPointModel.getId());

        // Same success rule as addTrackingPoint: both the response and its data section must be
        // present.
        final NetworkOperationCallback<AddEditTrackingPointResponse> addEditActivityListener =
                new NetworkOperationCallback<AddEditTrackingPointResponse>() {
                    @Override
                    public void onSuccess(AddEditTrackingPointResponse addEditActivityCapturePointResponse) {
                        if (addEditActivityCapturePointResponse == null) {
                            callback.onFailure(1, "Null response");
                        } else if (addEditActivityCapturePointResponse.getData() == null) {
                            callback.onFailure(1, "Data section of the response is empty");
                        } else {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetworkOperationError error) {
                        Activity activityToUse = (activity != null) ? activity : onScreenActivity;
                        designTimeNetworkErrorHandler.handleNetworkErrorAuthorized(activityToUse, error, callback);
                    }
                };
        // The deletion flag is checked when the request is sent, so a model marked by
        // deleteTrackingPoint never sends its update body.
        if (trackingPointModel.isDelete()) {
            designTimeApi.deleteTrackingPoint(trackingPointModel.getId(), addEditActivityListener);
        } else {
            designTimeApi.updateTrackingPoint(trackingPointModel.getId(), data, addEditActivityListener);
        }
    }

    /**
     * Exposes the shared cache that the delete methods read models from and that loads and edits
     * write to.
     */
    InteractionsDesignTimeWebCache getAdminModeWebCache() {
        return interactionsAdminModeWebCache;
    }

    OneDesignTimeApi getDesignTimeApi() {
        return designTimeApi;
    }

    /**
     * Passes the caller's callback straight to the API, so the caller handles null replies and
     * errors itself; loadListOfDataAttributes and loadPropositionList work the same way.
     */
    public void loadActivityTypesList(NetworkOperationCallback<ActivityTypesResponse> callback) {
        designTimeApi.loadActivityTypes(callback);
    }

    /**
     * Loads the server context for every interaction visible on screen. It runs the same
     * connectivity and workspace checks as editInteractionName, clears the cache, finds the
     * visible interactions, and fans out one request per interaction through
     * sendInteractionsRequests.
     */
    public void loadInteractionsContext(NetworkOperationUICallback networkOperationCallback) {
        if (!networkConnectionHelper.hasInternet()) {
            networkOperationCallback.onFailure(2, "");
            designTimeNetworkErrorHandler.errorProcessing(onScreenActivity, 2, null, null);
            return;
        }
        if (TextUtil.isEmpty(workspaceId)) {
            networkOperationCallback.onFailure(20, "");
            designTimeNetworkErrorHandler.errorProcessing(onScreenActivity, 20, null, null);
            return;
        }
        // Clearing before the fan-out keeps contexts of interactions that are no longer visible
        // from surviving this load.
        interactionsAdminModeWebCache.clear();
        // Visibility is resolved from the provider's current on-screen activity and interaction
        // root views, not from the onScreenActivity field.
        final Set<String> availableInteractions = InteractionVisibilityResolver.getAvailableInteractions(OneInternalProvider.getOnScreenActivity(),
                OneInternalProvider.getInteractionRootViews());
        final int[] requestsToSendWaitingCount = new int[]{availableInteractions.size()};
        // With no visible interactions, code 7 is reported and an info line logged instead of
        // sending requests.
        if (requestsToSendWaitingCount[0] == 0) {
            networkOperationCallback.onFailure(7, "");
            designTimeNetworkErrorHandler.errorProcessing(onScreenActivity, 7, null, null);
            logger.info(null, () -> "Trying to load interaction's context but no interactions were detected");
            return;
        }
        sendInteractionsRequests(availableInteractions, networkOperationCallback);
    }

    public void loadListOfDataAttributes(NetworkOperationCallback<DataAttributesListResponse> callback) {
        designTimeApi.loadDataAttributes(callback);
    }

    /**
     * A non-null release list goes to the callback; a null reply goes to the error handler as code
     * 1 and to the callback as code 1 with an empty message.
     */
    @Override
    public void loadPreviewReleasesData(final NetworkOperationUICallback<GetAllReleasesResponse> callback) {
        designTimeApi.loadAvailableReleases(new NetworkOperationCallback<GetAllReleasesResponse>() {
            @Override
            public void onFailure(NetworkOperationError error) {
                designTimeNetworkErrorHandler.handleNetworkErrorAuthorized(onScreenActivity, error, callback);
            }

            @Override
            public void onSuccess(GetAllReleasesResponse data) {
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    designTimeNetworkErrorHandler.errorProcessing(onScreenActivity, 1, null, null);
                    callback.onFailure(1, "");
                }
            }
        });
    }

    public void loadPropositionList(NetworkOperationCallback<PropositionResponse> callback) {
        designTimeApi.loadPropositions(callback);
    }

    /**
     * Edits the cached response in place. The first capture point whose id matches is replaced
     * with an empty Captures object, so the array keeps its length and index positions. Nothing
     * happens when no context is cached under that interaction id.
     */
    public void removeCapturePointById(String interactionId, String capturePointId) {
        InteractionRegionResponse response = interactionsAdminModeWebCache.getCachedContextResponseForInteraction(interactionId);
        if (response != null) {
            for (int i = 0; i < response.getData().getCapturePoints().length; i++) {
                Captures data = response.getData().getCapturePoints()[i];
                if (data.getId().equals(capturePointId)) {
                    response.getData().getCapturePoints()[i] = new Captures();
                    break;
                }
            }
        }
    }

    /**
     * Same in-place replacement as removeCapturePointById, applied to the cached tracking points
     * array.
     */
    public void removeTrackingPointById(String interactionId, String trackingPointId) {
        InteractionRegionResponse response = interactionsAdminModeWebCache.getCachedContextResponseForInteraction(interactionId);
        if (response != null) {
            for (int i = 0; i < response.getData().getTrackingPoints().length; i++) {
                TrackingPointData data = response.getData().getTrackingPoints()[i];
                if (data.getId().equals(trackingPointId)) {
                    response.getData().getTrackingPoints()[i] = new TrackingPointData();
                    break;
                }
            }
        }
    }

    /**
     * Asks the server to create an interaction region for a path that has no context yet. Without
     * a configured touchpoint it logs the configuration code and returns without calling the
     * listener.
     */
    public void sendCreateInteraction(String interactionId, NetworkOperationCallback<InteractionRegionResponse> listener) {
        if (touchpoint == null) {
            logger.log(ConfigurationCode.NO_TOUCHPOINT_CONFIGURED, null);
            return;
        }

        Map<String, String> parameters = new HashMap<>();
        // The page name is derived from the interaction path, while the new region starts out as
        // not completed and not verified.
        parameters.put("pagename", InteractionIdHelper.generateInteractionNameFromPath(interactionId));
        parameters.put("propositionCompleted", String.valueOf(false));
        parameters.put("verified", "false");
        // The url is plain string concatenation with no separator added, so the touchpoint must
        // already end in whatever separator the path needs.
        parameters.put("url", touchpoint.toString() + interactionId);

        logger.log(NetworkCode.GENERIC, null, "Create interaction request sent for interaction: " + interactionId + " with parameters:\n" + parameters.toString());

        designTimeApi.createInteractionRegion(parameters, listener);
    }

    /**
     * Fans out one context request per interaction and reports a single outcome. A counter tracks
     * requests in flight and a flag records that a failure was already reported. Success is
     * reported when a successful reply leaves the counter at zero, and the first failure is
     * reported once, after which later replies only decrement the counter. Like
     * sendCreateInteraction, it returns without calling the callback when no touchpoint is
     * configured.
     */
    void sendInteractionsRequests(Set<String> availableInteractions, final NetworkOperationUICallback networkOperationCallback) {
        if (touchpoint == null) {
            logger.log(ConfigurationCode.NO_TOUCHPOINT_CONFIGURED, null);
            return;
        }

        // Single-element arrays let the anonymous callbacks change these values, because captured
        // locals must be effectively final.
        final int[] requestsToSend = new int[]{0};
        final boolean[] failure = new boolean[]{false};
        for (final String interaction : availableInteractions) {
            // Counted before the request goes out, so a reply cannot take the counter below the
            // number of requests still pending.
            requestsToSend[0]++;
            // The server is asked for the touchpoint-prefixed path, while results are cached under
            // the bare interaction path.
            getInteractionContext(touchpoint.toString() + interaction, new NetworkOperationCallback<InteractionRegionResponse>() {
                @Override
                public void onFailure(NetworkOperationError error) {
                    requestsToSend[0]--;
                    // After the first failure every later reply is ignored, so the callback
                    // receives exactly one failure and never a success.
                    if (failure[0]) {
                        return;
                    }
                    failure[0] = true;
                    designTimeNetworkErrorHandler.handleInteractionRegionError(onScreenActivity, error, networkOperationCallback);
                }

                @Override
                public void onSuccess(InteractionRegionResponse data) {
                    requestsToSend[0]--;
                    if (failure[0]) {
                        return;
                    }
                    if (data == null) {
                        failure[0] = true;
                        networkOperationCallback.onFailure(1, "Can not load interaction context: an empty response received");
                    } else {
                        // Success needs both the success flag and status 200; anything else is
                        // reported as code 1 with the server message or "Unknown error".
                        if (data.isSuccess() && data.getStatus() == 200) {
                            // A successful reply with no data means the server has no context for
                            // this path, so a create request is sent for it.
                            if (data.getData() == null) {   // create interaction
                                // Incremented before the nested request so the counter cannot
                                // reach zero while a creation is pending. For example, with
                                // interactions A and B the loop counts to 2. A loads and drops it
                                // to 1, so no success yet. B returns no data, which drops it to 0,
                                // this line raises it to 1, and the successful creation brings it
                                // to 0 and triggers the single onSuccess.
                                requestsToSend[0]++;
                                sendCreateInteraction(interaction, new NetworkOperationCallback<InteractionRegionResponse>() {
                                    @Override
                                    public void onFailure(NetworkOperationError error) {
                                        requestsToSend[0]--;
                                        if (failure[0]) {
                                            return;
                                        }
                                        failure[0] = true;
                                        designTimeNetworkErrorHandler.handleInteractionRegionError(onScreenActivity, error, networkOperationCallback);
                                    }

                                    @Override
                                    public void onSuccess(InteractionRegionResponse data) {
                                        requestsToSend[0]--;
                                        if (failure[0]) {
                                            return;
                                        }
                                        if (data == null) {
                                            failure[0] = true;
                                            networkOperationCallback.onFailure(1, "Can't create new interaction: an empty response received");
                                        } else if (data.getStatus() == 200) {
                                            interactionsAdminModeWebCache.cacheInteractionRegionContextResponse(interaction, data);
                                            // Success is reported only when this creation was the
                                            // last outstanding request.
                                            if (requestsToSend[0] == 0) {
                                                networkOperationCallback.onSuccess();
                                            }
                                        } else {
                                            failure[0] = true;
                                            String errorMessage = data.getMessage();
                                            if (errorMessage == null || errorMessage.isEmpty()) {
                                                errorMessage = "Unknown error";
                                            }
                                            final String message = errorMessage;
                                            logger.error(null, () -> "Can't create new interaction: " + message);
                                            networkOperationCallback.onFailure(1, errorMessage);
                                        }
                                    }
                                });
                            } else {    // loaded interaction
                                interactionsAdminModeWebCache.cacheInteractionRegionContextResponse(interaction, data);
                                // The same completion test as for created interactions, so
                                // whichever reply comes last reports the overall success.
                                if (requestsToSend[0] == 0) {
                                    networkOperationCallback.onSuccess();
                                }
                            }
                        } else {
                            failure[0] = true;
                            String errorMessage = data.getMessage();
                            if (errorMessage == null || errorMessage.isEmpty()) {
                                errorMessage = "Unknown error";
                            }
                            final String message = errorMessage;
                            logger.error(null, () -> "Can not load interaction context: " + message);
                            networkOperationCallback.onFailure(1, errorMessage);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the first attribute-creation request, named after the capture point and using the
     * capture point's attribute type, and starts the retry counter at 1 for name clashes.
     */
    private void addNewDataAttribute(final CapturePointModel capturePointModel, final NetworkOperationUICallback callback, Activity activity) {
        AddNewDataAttributeRequest dataAttributeData = new AddNewDataAttributeRequest(
                null, 1, 1, null, capturePointModel.getAttributeType(), null, capturePointModel.getName(), null
        );
        sendRequestAddNewDataAttribute(capturePointModel, callback, dataAttributeData, 1, activity);
    }

    /**
     * New capture points get only the base fields (name, path, enabled flag, interaction,
     * attribute id, element and domain type). Existing points also carry attribute, capture delay
     * and type, proposition, element name and type name.
     */
    private AddEditCapturePointRequest getCapturePointRequest(final CapturePointModel capturePointModel) {
        AddEditCapturePointRequest data = new AddEditCapturePointRequest();

        data.setName(capturePointModel.getName());
        data.setPath(capturePointModel.getPath());
        data.setEnabled(capturePointModel.isEnabled());
        data.setInteractionId(capturePointModel.getInteractionId());
        data.setDataAdapterAttributeId(capturePointModel.getDataAdapterAttributeId());
        data.setElementType(capturePointModel.getElementType());
        data.setDomainType(capturePointModel.getDomainType());

        if (!capturePointModel.isNew()) {
            data.setAttribute(capturePointModel.getAttribute());
            data.setCaptureDelay(capturePointModel.getCaptureDelay());
            data.setCaptureType(capturePointModel.getCaptureType());
            data.setPropositionId(capturePointModel.getPropositionId());
            data.setElementName(capturePointModel.getElementName());
            data.setTypeName(capturePointModel.getTypeName());
        }
        return data;
    }

    /**
     * Despite the parameter name, sendInteractionsRequests passes the touchpoint-prefixed path
     * here.
     */
    private void getInteractionContext(final String interactionId, NetworkOperationCallback<InteractionRegionResponse> networkOperationCallback) {
        logger.log(NetworkCode.GENERIC, null, "An interaction region context request sent for interaction: " + interactionId);
        designTimeApi.loadInteractionContext(interactionId, networkOperationCallback);
    }

    /**
     * Shared final step for direct edits and for the two-step flow after a new data attribute is
     * created.
     */
    private void sendRequestAddEditCapturePoint(final CapturePointModel capturePointModel, final NetworkOperationUICallback callback, final Activity activity) {
        AddEditCapturePointRequest data = getCapturePointRequest(capturePointModel);
        logger.log(NetworkCode.GENERIC, null, "Send add/edit capture point request:" + data.toString());
        setAddEditCapturePointRequest(data, capturePointModel, activity, callback);
    }

    /**
     * Creates a data attribute and, on success, sends the capture point. A 409 reply triggers a
     * retry with a numbered name. If the API is null it returns without calling the callback.
     */
    private void sendRequestAddNewDataAttribute(final CapturePointModel capturePointModel,
                                                final NetworkOperationUICallback callback,
                                                final AddNewDataAttributeRequest dataAttributeData,
                                                final int number,
                                                final Activity activity
    ) {
        // Create a new Data attribute
        if (designTimeApi == null) {
            return;
        }
        final NetworkOperationCallback<AddNewDataAttributeResponse> addNewDataAttributeListener =
                new NetworkOperationCallback<AddNewDataAttributeResponse>() {
                    @Override
                    public void onSuccess(AddNewDataAttributeResponse addNewDataAttributeResponse) {
                        if (addNewDataAttributeResponse == null) {
                            callback.onFailure(1, "Null response");
                            return;
                        } else if (addNewDataAttributeResponse.getData() == null) {
                            callback.onFailure(1, "Data section of the response is empty");
                            return;
                        }
                        // Storing the server's id and name on the model makes the following
                        // capture point request carry the real attribute id instead of the marker.
                        capturePointModel.setDataAdapterAttributeId(addNewDataAttributeResponse.getData().getId());
                        capturePointModel.setAttributeName(addNewDataAttributeResponse.getData().getName());
                        sendRequestAddEditCapturePoint(capturePointModel, callback, activity);
                    }

                    @Override
                    public void onFailure(NetworkOperationError error) {
                        // On 409 the name gets a numeric suffix and the request is retried with
                        // the next number. For example, with the name "Price", the first clash
                        // retries as "Price - 1" with number 2, and a second clash retries as
                        // "Price - 2".
                        if (error.getHttpStatusCode() == 409) {
                            dataAttributeData.setName(capturePointModel.getName() + " - " + number);
                            sendRequestAddNewDataAttribute(capturePointModel, callback, dataAttributeData, number + 1, activity);
                        } else {
                            // Errors other than 409 reach the callback directly with the HTTP
                            // status and message, and are also passed to the error handler.
                            callback.onFailure(error.getHttpStatusCode(), error.getMessage());
                            designTimeNetworkErrorHandler.handleNetworkErrorAuthorized(onScreenActivity, error, callback);
                        }
                    }
                };
        designTimeApi.createNewDataAttribute(dataAttributeData, capturePointModel.getCustomerMetaDataId(), addNewDataAttributeListener);
    }

    /**
     * Sends the capture point request, choosing between add, delete and update from the model's
     * flags, and turns the reply into a UI callback result with the same null-body and null-data
     * rules used for tracking points.
     */
    private void setAddEditCapturePointRequest(
            final AddEditCapturePointRequest data,
            final CapturePointModel capturePointModel,
            final Activity activity,
            final NetworkOperationUICallback callback
    ) {
        final NetworkOperationCallback<AddEditCapturePointResponse> addEditCapturePointListener =
                new NetworkOperationCallback<AddEditCapturePointResponse>() {
                    @Override
                    public void onSuccess(AddEditCapturePointResponse addEditCapturePointResponse) {
                        if (addEditCapturePointResponse == null) {
                            callback.onFailure(1, "Null response");
                        } else if (addEditCapturePointResponse.getData() == null) {
                            callback.onFailure(1, "Data section of the response is empty");
                        } else {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetworkOperationError error) {
                        Activity activityToUse = (activity != null) ? activity : onScreenActivity;
                        designTimeNetworkErrorHandler.handleNetworkErrorAuthorized(activityToUse, error, callback);
                    }
                };

        // The new flag is tested before the delete flag, so a model that is both new and marked
        // for deletion is sent as an add; only add and update send the request body.
        if (capturePointModel.isNew()) {
            designTimeApi.addCapturePoint(data, addEditCapturePointListener);
        } else if (capturePointModel.isDelete()) {
            designTimeApi.deleteCapturePoint(capturePointModel.getId(), addEditCapturePointListener);
        } else {
            designTimeApi.updateCapturePoint(capturePointModel.getId(), data, addEditCapturePointListener);
        }
    }

    /**
     * Replaces the API client for requests made after this call; requests already sent keep the
     * client they were given.
     */
    void setDesignTimeApi(OneDesignTimeApi oneDesignTimeApi) {
        designTimeApi = oneDesignTimeApi;
    }

    /**
     * Callbacks read the handler field when they fire, so a handler set while a request is in
     * flight handles that request's errors.
     */
    void setDesignTimeNetworkErrorHandler(NetworkErrorHandler designTimeNetworkErrorHandler) {
        this.designTimeNetworkErrorHandler = designTimeNetworkErrorHandler;
    }

    /**
     * Called by the store subscription to copy the touchpoint (through the selector that gives the
     * Android-scheme form), the workspace id and the on-screen activity into fields read by the
     * request methods; it always returns null.
     */
    private v_2 updateState(QuatatoState state) {
        touchpoint = ConfigurationSelectors.getTouchpointWithAndroidScheme().invoke(state);
        workspaceId = ConfigurationSelectors.getWorkspaceId().invoke(state);
        onScreenActivity = ActivityLifecycleSelectors.getOnScreenActivity(state);
        return null;
    }
}
