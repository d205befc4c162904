/*
 * Rewrites outbound URLs, given as strings or as Uri values, after reporting them for outbound
 * link tracking. The string form passes null and listed exact strings through, parses the rest to
 * a Uri, delegates to the Uri form and converts the result back. The Uri form reads the current
 * state, sends a tracking interaction when tracking is not disabled, and substitutes an identity
 * transfer Uri when identity transfer is not disabled. Both forms log failures and return the
 * input rather than throw.
 */
package com.quatato.aspects.api;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatato.OneInternalProvider;
import com.quatato.android.domain.systemcodes.InteractionCode;
import com.quatato.android.infrastructure.features.codeless.CodelessSelectors;
import com.quatato.android.infrastructure.features.identitytransfer.IdentityTransferSelectors;
import com.quatato.android.infrastructure.features.identitytransfer.IdentityTransferUtils;
import com.quatato.android.state.QuatatoState;
import com.quatato.mobile.One;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

public class BaseUrlCallHandler implements UrlCallHandler {
    /**
     * These are exact whole-URL matches, not schemes: "about:blank" is skipped, but
     * "about:blank#top" is not.
     */
    private static Set<String> customSchemes = new HashSet<>();

    static {
        // URLs passed through unchanged
        customSchemes.add("about:blank");
    }

    @Override
    @Nullable
    public String handleUrlCall(@NonNull Context context, @Nullable String url) {

        String newUrl = url;
        try {
            if (url != null && !customSchemes.contains(url)) {
                Uri uri = UriConverter.toUri(url);
                // A string that cannot be parsed comes back exactly as given.
                if (uri == null) {
                    return newUrl;
                }

                uri = handleUrlCall(context, uri);
                // A null result keeps the original string.
                if (uri != null) {
                newUrl = UriConverter.toString(uri);
                }
            }
        } catch (Exception exception) {
            OneInternalProvider.getLogger().error(exception, null);
        }
        return newUrl;
    }

    @Override
    @Nullable
    public Uri handleUrlCall(@NonNull Context context, @Nullable Uri uri) {
        Uri newUri = uri;
        if (uri == null) {
            return null;
        }

        try {
            QuatatoState state = OneInternalProvider.getStateStore().getState();
            Boolean isDisabled = (CodelessSelectors.getIsOutboundLinkTrackingDisabled(state));
            // Boolean.FALSE.equals treats a null selector result as disabled, so tracking runs
            // only on an explicit false; the same rule gates identity transfer below.
            if (Boolean.FALSE.equals(isDisabled)) {
                One.sendInteractionForOutboundLink(URI.create(uri.toString()));
            }
            isDisabled = IdentityTransferSelectors.getIsIdentityTransferDisabled(state);
            if (Boolean.FALSE.equals(isDisabled)) {
                newUri = IdentityTransferUtils.toIdentityTransferUri(uri);
            }
        } catch (UnsupportedOperationException | IllegalArgumentException iae) {
            // URI.create throws IllegalArgumentException for strings that break java.net.URI
            // syntax. That path also skips the identity transfer step, so the original uri is
            // returned.
            OneInternalProvider.getLogger().log(InteractionCode.SEND_OUTBOUND_INVALID_URI_SCHEME, iae);
        } catch (Exception ex) {
             OneInternalProvider.getLogger().error(ex, null);
        }
        return newUri;
        }
    }
