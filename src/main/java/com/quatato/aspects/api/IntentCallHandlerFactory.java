/*
 * Chooses a handler for an outgoing Intent based on its data Uri. The handler then reports
 * outbound link tracking and, for web links, swaps in an identity transfer Uri.
 * createIntentCallHandler picks one of three handlers, all built on AbstractIntentHandler, which
 * holds the context and intent and wraps the tracking call. Handlers read the current state from
 * OneInternalProvider when they run, so flags that change between creation and handleIntentCall
 * still take effect.
 */
package com.quatato.aspects.api;

import android.content.Context;
import android.content.Intent;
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

public class IntentCallHandlerFactory {
    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";

    public static IntentCallHandler createIntentCallHandler(@NonNull Context context, @NonNull Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return new NullUriIntentHandler(context, intent);
        }

        // The comparison is exact and case-sensitive. A Uri whose getScheme is "http" or "https"
        // goes to the web handler, while "HTTP" or "mailto" falls through to BaseUriCallHandler.
        if (SCHEME_HTTP.equals(uri.getScheme()) || SCHEME_HTTPS.equals(uri.getScheme())) {
            return new WebUrlIntentHandler(context, intent);
        }

        return new BaseUriCallHandler(context, intent);
    }

    protected abstract static class AbstractIntentHandler implements IntentCallHandler {
        protected Context context;
        protected Intent intent;

        AbstractIntentHandler(@NonNull Context context, @NonNull Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        /**
         * Outbound Link Tracking
         * - Send an interaction for the launched URI unless outbound link tracking is disabled
         */
        void sendInteractionForOutboundLink(@NonNull Uri uri) {
            // Every exception is caught and logged, so a tracking failure does not stop the
            // handler from returning its intent. An invalid URI from URI.create is logged with
            // SEND_OUTBOUND_INVALID_URI_SCHEME.
            try {
                QuatatoState state = OneInternalProvider.getStateStore().getState();
                Boolean isOutboundLinkDisabled = CodelessSelectors.getIsOutboundLinkTrackingDisabled(state);
                // A null flag counts as disabled; only an explicit false sends the interaction.
                if (Boolean.FALSE.equals(isOutboundLinkDisabled)) {
                    One.sendInteractionForOutboundLink(URI.create(uri.toString()));
                }
            } catch (UnsupportedOperationException | IllegalArgumentException iae) {
                OneInternalProvider.getLogger().log(InteractionCode.SEND_OUTBOUND_INVALID_URI_SCHEME, iae);
            } catch (Exception ex) {
                OneInternalProvider.getLogger().error(ex, null);
            }
        }
    }

    public static class BaseUriCallHandler extends AbstractIntentHandler {
        BaseUriCallHandler(@NonNull Context context, @NonNull Intent intent) {
            super(context, intent);
        }

        @Nullable
        @Override
        public Intent handleIntentCall() {
            // Checked again because this constructor can be reached without the factory, which
            // sends null data elsewhere.
            Uri uri = intent.getData();
            if (uri == null) {
                return this.intent;
            }

            sendInteractionForOutboundLink(uri);

            // Returns the same instance with its data untouched.
            return this.intent;
        }
    }

    public static class WebUrlIntentHandler extends AbstractIntentHandler {
        WebUrlIntentHandler(@NonNull Context context, @NonNull Intent intent) {
            super(context, intent);
        }

        @Nullable
        @Override
        public Intent handleIntentCall() {

            Uri uri = intent.getData();
            if (uri == null) {
                return this.intent;
            }

            sendInteractionForOutboundLink(uri);

            /*
             * Identity Transfer enabled:
             * return a copy of the intent carrying the identity transfer URI
             */
            QuatatoState state = OneInternalProvider.getStateStore().getState();
            // Unlike tracking, this state read and the rewrite below are not inside a try, so any
            // exception they throw reaches the caller. A null flag counts as disabled.
            Boolean isIdentityTransferDisabled = IdentityTransferSelectors.getIsIdentityTransferDisabled(state);

            if (Boolean.FALSE.equals(isIdentityTransferDisabled)) {
                // Copying leaves the caller's original intent and its data unchanged; only the
                // copy gets the identity transfer Uri.
                Intent newIntent = new Intent(this.intent);
                newIntent.setData(IdentityTransferUtils.toIdentityTransferUri(uri));
                return newIntent;
            }

            return this.intent;
        }
    }

    public static class NullUriIntentHandler extends AbstractIntentHandler {
        NullUriIntentHandler(@NonNull Context context, @NonNull Intent intent) {
            super(context, intent);
        }

        @Nullable
        @Override
        public Intent handleIntentCall() {
            // With no data there is nothing to track or rewrite, so the intent passes through as
            // is.
            return intent;
        }
    }
}
