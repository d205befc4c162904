package com.quatato.captures;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Acts as standard event swallower filters all the data which are sent in a short period.
 * Only the most recent data is sent after the period of DEFAULT_ACCEPTANCE_PERIOD.
 *
 * @param <T> capture view interface for which multiple actions will be captured
 * @param <V> view type which is the implementation of the interface
 */

public abstract class RapidChangesFilterCapture<T, V> extends BaseOnSubmitCapture<T, V> {

    /**
     * Period used for filtering data.
     * Don't send the submitted data if the capture is ejected
     * in a shorter period than VALIDATION_THRESHOLD after the last submission
     */
    private static final long VALIDATION_THRESHOLD = 150;

    /**
     * Each submission restarts this 2000 ms window, so only the latest value is sent: changes at 0
     * and 1500 ms give one send, of the second value, at about 3500 ms.
     */
    private static final long DEFAULT_ACCEPTANCE_PERIOD = 2000;
    private long submitionTime;

    private Handler delayedExecutionHandler;

    private DelayedDataSendOperation pendingSendOperation;

    protected RapidChangesFilterCapture(String interactionPath, String elementId) {
        super(interactionPath, elementId);
        delayedExecutionHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void eject(View view) throws ClassCastException {
        // Ejecting within 150 ms of the last submission cancels its pending send, while a later
        // eject leaves it to run.
        if (System.currentTimeMillis() - submitionTime < VALIDATION_THRESHOLD) {
            //Last action was executed shortly again cancel the data sending operation
            if (pendingSendOperation != null) {
                delayedExecutionHandler.removeCallbacks(pendingSendOperation);
            }
        }
    }

    protected void submit(String data) {
        submit(data, false);
    }

    /**
     * When tracking is true, a tracking point for the element is also sent right after the value.
     */
    protected void submit(String data, boolean tracking) {
        submitionTime = System.currentTimeMillis();
        if (pendingSendOperation == null) {
            pendingSendOperation = new DelayedDataSendOperation();
        }
        // Removing before reposting keeps at most one pending send per capture.
        delayedExecutionHandler.removeCallbacks(pendingSendOperation);
        // The runnable is reused, so its fields are overwritten with the newest value before
        // reposting.
        pendingSendOperation.setNewDataSet(interactionPath, elementId, data, tracking);
        delayedExecutionHandler.postDelayed(pendingSendOperation, DEFAULT_ACCEPTANCE_PERIOD);
    }

    private class DelayedDataSendOperation implements Runnable {
        String interactionPath;
        String elementId;
        String value;
        boolean isTracked;

        @Override
        public void run() {
            sendSubmittedData(interactionPath, elementId, value);
            if (isTracked) {
                dataSender.sendTrackingPointFromCaptureId(interactionPath, elementId);
            }
        }

        void setNewDataSet(String interactionPath, String elementId, String value, boolean isTrackingPoint) {
            this.interactionPath = interactionPath;
            this.elementId = elementId;
            this.value = value;
            this.isTracked = isTrackingPoint;
        }
    }

}
