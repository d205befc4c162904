/*
 * Counts started activities and reports background when the count is zero, so every stop must
 * match an earlier start.
 */
package com.quatato;

class ApplicationForegroundStateTracker {
    private int startedActivitiesCount = 0;

    boolean isAppInBackground() {
        return this.startedActivitiesCount == 0;
    }

    void onActivityStarted() {
        this.startedActivitiesCount++;
    }

    void onActivityStopped() {
        this.startedActivitiesCount--;
    }
}
