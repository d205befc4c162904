/*
 * Contract for sending a capture-point bundle for an interaction path and a tracking point tied to
 * a local id.
 */
package com.quatato;

import androidx.collection.a_2;

public interface CapturePointsDataSender {
    void sendCapturePointsBundle(String interactionPath, a_2 pathToActionUri);
    void sendTrackingPointFromCaptureId(String trackingPoint, String localId);
}
