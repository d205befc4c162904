/*
 * Converts the query parameters of the URI that launched an activity into properties and sends
 * them through One.sendProperties. Nothing is sent while identity transfer is disabled in the
 * shared store, which a subscription made in the constructor keeps up to date.
 */
package com.quatato;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quatato.android.infrastructure.features.identitytransfer.IdentityTransferSelectors;
import com.quatato.android.state.StateStoreUtils;
import com.quatato.android.state.QuatatoState;
import com.quatato.mobile.interactions.OneRequest;
import com.quatato.sdk.state.Store;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import yp.v_2;

public class DeepLinkCallHandler {

    private boolean isIdentityTransferDisabled = false;

    public DeepLinkCallHandler() {
        Store<QuatatoState> store = OneInternalProvider.getStateStore();
        // Registers updateState with the shared store so the disabled flag follows state changes.
        StateStoreUtils.subscribeAndInvoke(store, this::updateState);
    }

    private v_2 updateState(QuatatoState state) {
        isIdentityTransferDisabled = IdentityTransferSelectors.getIsIdentityTransferDisabled(state);
        return null;
    }

    /**
     * Does not check the disabled flag itself. Parse and send failures are logged, not propagated.
     */
    public void handleUriDeepLink(Uri uri) {
        try {
            HashMap<String, String> uriProperties = parseUriForParameters(uri);
            OneRequest propertiesRequest = new OneRequest.Builder().properties(uriProperties).build();
            com.quatato.mobile.One.sendProperties(propertiesRequest);
        } catch (Exception e) {
            OneInternalProvider.getLogger().error(e, () -> "Error handling deep link uri: " + uri.toString());
        }
    }

    void onActivityCreated(Activity activity, Bundle bundle) {
        if (isIdentityTransferDisabled) {
            return;
        }

        // Skip activities restored from a saved state.
        if(bundle != null) {
            return;
        }

        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }

        Uri data = intent.getData();

        if (null != data) {
            handleUriDeepLink(data);
        }
    }

    /**
     * Keeps only the first value for each parameter: "?a=1&a=2&b=" gives {a=1, b=""}. An opaque
     * URI throws UnsupportedOperationException here, which handleUriDeepLink catches.
     */
    protected HashMap<String, String> parseUriForParameters(Uri uri) {
        Set<String> parameterNames = uri.getQueryParameterNames();
        HashMap<String, String> uriProperties = new HashMap<>();

        for (String parameterName : parameterNames) {
            List<String> values = uri.getQueryParameters(parameterName);
            if (values.size() > 0) {
                uriProperties.put(parameterName, values.get(0));
            }
        }

        return uriProperties;
    }

}
