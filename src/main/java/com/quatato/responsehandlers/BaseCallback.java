/*
 * Handles the outcome of a queued network operation. The success and empty-response hooks do
 * nothing. A failure with HTTP status 400 splits the failed request's properties into one request
 * per property and re-enqueues each through the shared queue manager. Each split request gets its
 * own touchpoint-properties callback, and the number of requests enqueued this way is counted for
 * subclasses to read.
 */
package com.quatato.responsehandlers;

import com.quatato.android.infrastructure.server.entitys.Property;
import com.quatato.android.infrastructure.server.requests.BaseRequest;
import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.connectivity.NetworkOperationError;
import com.quatato.utils.NetworkErrorHandler;
import com.quatato.utils.QueueManager;

public class BaseCallback extends ExtensibleRuntimeBaseNetworkOperationCallback {

    /**
     * Running total across every 400 failure this instance handles; it is never reset.
     */
    private int repeatPropertiesRequestsCount = 0;

    public BaseCallback(String siteKey, QueueManager queueManager,
            NetworkErrorHandler runtimeApiErrorHandler) {
        super(siteKey, queueManager, runtimeApiErrorHandler);

    }

    @Override
    protected void successExtension(BaseResponse response) {
    }

    @Override
    protected void nullResponseExtension() {
    }

    @Override
    protected void failureExtension(NetworkOperationError error) {
        // Only a 400 with a known queued item triggers the split; any other status, a null error
        // or a missing item leaves the failure unhandled here.
        if (error != null && error.getHttpStatusCode() == 400 && baseQueueItem != null) {
            Property[] propertiesArray = baseQueueItem.getBaseRequest().getProperties();
            // With no properties there is nothing to resend, so nothing is enqueued and the
            // counter stays unchanged.
            if (propertiesArray == null) {
                return;
            }

            // resend each property in its own request
            for (Property property : propertiesArray) {
                // Each new request reuses the original URI but carries a single property, so three
                // properties produce three requests and raise the counter by three.
                BaseRequest propertyRequest =
                        new BaseRequest(baseQueueItem.getBaseRequest().getUri());
                // needToRemove is false and no database id is given, so no split request ever
                // touches an offline record.
                BaseTouchpointPropertiesCallback callback =
                        new BaseTouchpointPropertiesCallback("", queueManager,
                                runtimeApiErrorHandler, false);
                propertyRequest.setProperties(new Property[]{property});
                // The site key comes from the original queued item, not from this callback.
                queueManager.addToQueue(new QueueManager.QueueItem(
                        baseQueueItem.getSiteKey(), propertyRequest, callback, 12));
                this.repeatPropertiesRequestsCount++;
            }
        }
    }

    protected int getRepeatPropertiesRequestsCount() {
        return repeatPropertiesRequestsCount;
    }
}
