/*
 * Lifecycle observer that ties one result key to a callback and contract on a PageLoader. On
 * ON_START it registers a ResultRecord for the key and then delivers any result held for it: first
 * from the pending map as stored, then from the saved-state Bundle after parsing through the
 * contract. Both can fire in the same start. ON_STOP drops the registration, ON_DESTROY
 * unregisters the key through the loader, and other events are ignored.
 */
package result;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.compose5.ComposableHelpers;

import contract.ItemSource;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultObserver implements LifecycleEventObserver {
    public final PageLoader host;
    public final String key;
    public final ResultCallback callback;
    public final ItemSource contract;

    public ResultObserver(PageLoader host, String key, ResultCallback callback, ItemSource contract) {
        this.host = host;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        PageLoader loader = this.host;
        Map registrations = loader.registrations;
        Lifecycle.Event start = Lifecycle.Event.ON_START;
        String key = this.key;
        if (start == event) {
            Bundle savedState = loader.savedState;
            LinkedHashMap pending = loader.pending;
            ResultCallback callback = this.callback;
            // The record is registered before any delivery, so it is already in place while the
            // callback runs.
            registrations.put(key, new ResultRecord(this.contract, callback));
            if (pending.containsKey(key)) {
                Object pendingResult = pending.get(key);
                // The entry is removed before the callback, so a later ON_START does not deliver
                // it again. A key mapped to null still counts and delivers null.
                pending.remove(key);
                callback.onResult(pendingResult);
            }
            // A null result here means no ActivityResult is saved under this key.
            ActivityResult activityResult = (ActivityResult) ComposableHelpers.getParcelableCompat(savedState, key, ActivityResult.class);
            if (activityResult != null) {
                // Removing the entry from the Bundle first means the saved result is delivered
                // once; the contract turns its resultCode and data into the value passed to the
                // callback.
                savedState.remove(key);
                callback.onResult(this.contract.parseResult(activityResult.resultCode, activityResult.data));
                return;
            }
            return;
        }
        if (Lifecycle.Event.ON_STOP == event) {
            // Only the registration is dropped; the pending map and saved state are untouched, so
            // anything held there is checked again on the next ON_START.
            registrations.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            // Destruction goes through the loader's unregister rather than just the map removal
            // used on stop.
            loader.unregister(key);
        }
    }
}
