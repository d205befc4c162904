/*
 * Debounces submitted values from a view so that only the last value in a burst is sent. Each
 * submit restarts a 2000 ms timer on the main looper; when it fires, the data is sent and, for
 * trackable submits, an activity action is dispatched for the attribute point id. Subclasses
 * install themselves as view listeners and call submit. eject cancels the pending send only if it
 * follows a submit within 150 ms.
 */
package com.zalbetia.mxo.internal.runtime.capture;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureAttributePointId;
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureAttributePointIdKt;
import com.zalbetia.mxo.internal.runtime.interaction.Interaction;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;
import com.zalbetia.mxo.internal.state.StoreDispatcher;

import java.net.URI;

public abstract class RapidChangesFilterCapture<T, V> extends BaseOnSubmitCapture<T, V> {

    /**
     * Milliseconds of no further submits before the latest value is sent.
     */
    private static final long DEFAULT_ACCEPTANCE_PERIOD = 2000;
    /**
     * Milliseconds after a submit within which an eject still cancels the pending send.
     */
    private static final long VALIDATION_THRESHOLD = 150;
    private Handler delayedExecutionHandler = new Handler(Looper.getMainLooper());

    private DelayedDataSendOperation pendingSendOperation;
    /**
     * Stays 0 until the first submit, so an eject before any submit never cancels.
     */
    private long submitionTime;

    protected RapidChangesFilterCapture(String interactionPath, String elementPath) {
        super(interactionPath, elementPath);
    }

    @Override
    public void eject(View v) throws ClassCastException {
        // cancel the pending send when the element goes away right after a submit
        boolean shouldEffectCancel = (System.currentTimeMillis() - submitionTime) < VALIDATION_THRESHOLD;

        if (shouldEffectCancel && pendingSendOperation != null) {
            delayedExecutionHandler.removeCallbacks(pendingSendOperation);
        }
    }

    protected void submit(String input) {
        submit(input, false);
    }

    /**
     * Submits at t=0 and t=800 send only the second value, at t=2800. The single runnable is
     * reused and its data overwritten each time.
     */
    protected void submit(String input, boolean isTrackable) {
        submitionTime = System.currentTimeMillis();
        if (pendingSendOperation == null) {
            pendingSendOperation = new DelayedDataSendOperation();
        }
        delayedExecutionHandler.removeCallbacks(pendingSendOperation);
        pendingSendOperation.setNewDataSet(interactionPath, elementId, input, isTrackable);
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
                // The extra dispatch happens only when the store exists and the element id yields
                // a point id; the plain send above has already run either way.
                CaptureAttributePointId pointId = CaptureAttributePointIdKt.captureAttributePointId(elementId);
                StoreDispatcher store = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance());

                if (store != null && pointId != null) {
                    Interaction interaction = new Interaction(URI.create(interactionPath));
                    store.dispatch(new CaptureAction.CaptureActivityDependentUponAttribute(interaction, pointId));
                }
            }
        }

        void setNewDataSet(String interactionPath, String elementId, String value, boolean isTracked) {
            this.interactionPath = interactionPath;
            this.elementId = elementId;
            this.value = value;
            this.isTracked = isTracked;
        }
    }
}
