package com.quatato.adminscreens;

import com.quatato.InteractionsRegionResponseAdminModeProvider;
import com.quatato.OneInternalProvider;
import com.quatato.android.infrastructure.server.entitys.Captures;
import com.quatato.android.infrastructure.server.entitys.TrackingPointData;
import com.quatato.android.infrastructure.server.responses.InteractionRegionResponse;

/**
 * The kind of factory model that creates model objects from cached server responses.
 * The cached server responses are stored in InteractionsRegionResponseAdminModeProvider
 */
public class ModelFactory {

  /**
   * The cache is keyed by region id. interactionId is used only for the fallback model.
   */
  public static CapturePointModel createCapturePointModelFromCache(InteractionsRegionResponseAdminModeProvider interactionsRegionResponseAdminModeProvider, String interactionId, String regionId, String capturePointId) {
    InteractionRegionResponse cachedContextResponseForInteraction = interactionsRegionResponseAdminModeProvider.getCachedContextResponseForInteraction(regionId);
    Captures capturePoint = null;
    if (cachedContextResponseForInteraction != null) {
      // The cached response is assumed to have data with a non-null capture point array.
      Captures[] capturePoints = cachedContextResponseForInteraction.getData().getCapturePoints();
      for (int i = 0; i < capturePoints.length; i++) {
        Captures currentCapturePoint = capturePoints[i];
        // Entries without an id are skipped.
        if (currentCapturePoint.getId() != null && currentCapturePoint.getId().equals(capturePointId)) {
          capturePoint = currentCapturePoint;
          break;
        }
      }
    }

    // A miss is logged and an empty new model is returned, never null.
    if (capturePoint == null) {
      OneInternalProvider.getLogger().error(null, () -> "Capture point with id=" + capturePointId + " wasn't found in a server response");
      return new CapturePointModel(interactionId);//this case shouldn't happen, if somebody see this - there is some bug here
    } else {
      // The server's domain name fills the model's domainType.
      CapturePointModel capturePointModel = new CapturePointModel(capturePoint.getAttribute(), capturePoint.getDataAdapterAttributeId(), capturePoint.getCapturePhase(),
          capturePoint.getPath(), capturePoint.getDomainName(), capturePoint.getCaptureDelay(),
          capturePoint.getElementType(), capturePoint.isEnabled(), capturePoint.getCaptureType(),
          capturePoint.getPropositionId(), capturePoint.getElementName(), capturePoint.getInteractionId(), capturePoint.getName(),
          capturePoint.getTypeName(), capturePoint.getId());
      // Because this model is not new and has no origin yet, this call snapshots the server state
      // as origin. If the attribute data carries a different id, the model then differs from that
      // snapshot.
      capturePointModel.setAttributeData(capturePoint.getDataAdapterAttribute());
      return capturePointModel;
    }
  }

  /**
   * Creates a new capture point model. The model is marked as "new".
   *
   * @param interactionId id of the interaction that model is created for.
   * @return a new capture point model
   */
  public static CapturePointModel createNewCapturePointModel(String interactionId) {
    return new CapturePointModel(interactionId);
  }

  /**
   * Creates a new tracking point model.
   *
   * @param interactionId        id of interaction where tracking point is created.
   * @param trackingPointTrigger type of tracking point that is created
   * @return a new tracking point model
   */
  public static TrackingPointModel createNewTrackingPointModel(String interactionId, String trackingPointTrigger) {
    return new TrackingPointModel(interactionId, trackingPointTrigger);
  }

  /**
   * Creates a tracking point model using a cached server response stored in the InteractionsRegionResponseAdminModeProvider.
   *
   * @param interactionsRegionResponseAdminModeProvider provider that holds cached server responses.
   * @param interactionId                               id of the interaction used when the tracking point isn't found.
   * @param regionId                                    key of the cached response that contains the tracking point.
   * @param trackingPointId                             id of a tracking point to fill the model with data.
   * @return a TrackingPointModel created from a tracking point cached in the InteractionsRegionResponseAdminModeProvider.
   */
  public static TrackingPointModel createTrackingPointModelFromCache(InteractionsRegionResponseAdminModeProvider interactionsRegionResponseAdminModeProvider, String interactionId, String regionId, String trackingPointId) {
    TrackingPointData trackingPoint = null;
    InteractionRegionResponse cachedContextResponseForInteraction = interactionsRegionResponseAdminModeProvider.getCachedContextResponseForInteraction(regionId);
    if (cachedContextResponseForInteraction != null) {
      // As above, the cached response must have data with a non-null tracking point array.
      TrackingPointData[] trackingPoints = cachedContextResponseForInteraction.getData().getTrackingPoints();
      for (int i = 0; i < trackingPoints.length; i++) {
        TrackingPointData trackingPointCandidate = trackingPoints[i];
        // getId() is dereferenced, so every cached tracking point needs a non-null id.
        if (trackingPointCandidate.getId().equals(trackingPointId)) {
          trackingPoint = trackingPointCandidate;
          break;
        }
      }
    }

    if (trackingPoint == null) {
      OneInternalProvider.getLogger().error(null, () -> "Tracking point with id=" + trackingPointId + " wasn't found in a server response");
      // A miss is logged and a new model with the "ON_LOAD" trigger is returned, never null.
      return new TrackingPointModel(interactionId, "ON_LOAD");//this case shouldn't happen, if somebody see this - there is some bug here
    } else {
      return new TrackingPointModel(trackingPoint.getName(), trackingPoint.getId(), trackingPoint.getPath(),
          trackingPoint.getInteractionId(), trackingPoint.getPropositionId(), trackingPoint.getPropositionName(),
          trackingPoint.getDataAdapterAttributeId(), trackingPoint.getDataAdapterAttributeName(), trackingPoint.getEventTypeId(), trackingPoint.getEventTypeName(),
          trackingPoint.getTrackingPointType(), trackingPoint.isGoalCompletion(), trackingPoint.getCreatedDate(), trackingPoint.isEnabled());
    }
  }
}
