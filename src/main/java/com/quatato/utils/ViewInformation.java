/*
 * Holds what is known about one view: a short name, whether it can be tracked on load or on tap or
 * captured, a separately stored flag for whether it could hold a tracking or capture point, and a
 * capture type. The flags are set at construction. Package-private setters change tap tracking and
 * the stored flag, and getCopy gives an independent instance carrying the same values.
 */
package com.quatato.utils;

public final class ViewInformation {

    private boolean couldHaveTrackingOrCapturePoint;
    private boolean canBeCaptured;
    private boolean canBeTrackedOnLoad;
    private boolean canBeTrackedOnTap;
    private String shortName;
    /**
     * This stays empty unless the package-private six-argument constructor sets it.
     */
    private String captureType = "";

    public ViewInformation(
            final String shortName,
            final boolean couldHaveTrackingOrCapturePoint,
            final boolean canBeTrackedOnLoad,
            final boolean canBeTrackedOnTap,
            final boolean canBeCaptured) {
        this.shortName = shortName;
        this.couldHaveTrackingOrCapturePoint = couldHaveTrackingOrCapturePoint;
        this.canBeTrackedOnLoad = canBeTrackedOnLoad;
        this.canBeTrackedOnTap = canBeTrackedOnTap;
        this.canBeCaptured = canBeCaptured;
    }

    public boolean canBeCaptured() {
        return canBeCaptured;
    }

    public boolean canBeTrackedOnLoad() {
        return canBeTrackedOnLoad;
    }

    public boolean canBeTrackedOnTap() {
        return canBeTrackedOnTap;
    }

    /**
     * The result is derived from the three capability flags and ignores the stored
     * couldHaveTrackingOrCapturePoint, so the two can disagree after a setter call.
     */
    public boolean canHaveTrackingOrCapturePoint() {
        return canBeTrackedOnTap || canBeTrackedOnLoad || canBeCaptured;
    }

    public boolean canHaveTrackingPoint() {
        return canBeTrackedOnLoad || canBeTrackedOnTap;
    }

    public boolean couldHaveTrackingOrCapturePoint() {
        return couldHaveTrackingOrCapturePoint;
    }

    public String getCaptureType() {
        return captureType;
    }

    /**
     * Calling the copy's setters leaves this instance unchanged. The strings are shared, which is
     * harmless because String is immutable.
     */
    ViewInformation getCopy() {
        return new ViewInformation(shortName, couldHaveTrackingOrCapturePoint, canBeTrackedOnLoad, canBeTrackedOnTap, canBeCaptured, captureType);
    }

    public String getShortName() {
        return shortName;
    }

    void setCanBeTrackedOnTap(final boolean canBeTrackedOnTap) {
        this.canBeTrackedOnTap = canBeTrackedOnTap;
    }

    void setCouldHaveTrackingOrCapturePoint(final boolean couldHaveTrackingOrCapturePoint) {
        this.couldHaveTrackingOrCapturePoint = couldHaveTrackingOrCapturePoint;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * This is the only way to set captureType, and getCopy uses it.
     */
    ViewInformation(
            final String shortName,
            final boolean couldHaveTrackingOrCapturePoint,
            final boolean canBeTrackedOnLoad,
            final boolean canBeTrackedOnTap,
            final boolean canBeCaptured,
            final String captureType) {
        this.shortName = shortName;
        this.couldHaveTrackingOrCapturePoint = couldHaveTrackingOrCapturePoint;
        this.canBeTrackedOnLoad = canBeTrackedOnLoad;
        this.canBeTrackedOnTap = canBeTrackedOnTap;
        this.canBeCaptured = canBeCaptured;
        this.captureType = captureType;
    }
}
