/*
 * Gathers the strings for the runtime interaction API: REST path templates keyed by {sk}, request
 * header and query parameter names, a response-property key, outbound click properties and the
 * error messages the API can return. Two case-insensitive patterns pull the touchpoint and space
 * names out of an unknown-touchpoint message.
 */
package com.zalbetia.mxo.internal.constants;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class RuntimeConstantDeclarationsKt {
    public static final String RUNTIME_CAPTURE_ATTRIBUTE_PREFERENCE_PATH_PREFIX = "/pref";
    public static final String RUNTIME_INTERACTION_API_HEADER_APP_NAME = "X-ONE-SdkAppName";
    public static final String RUNTIME_INTERACTION_API_HEADER_DATA_MIME_TYPE = "dataMimeType";
    public static final String RUNTIME_INTERACTION_API_HEADER_X_ONE_PREVIEW_ID = "X-ONE-PreviewId";
    public static final String RUNTIME_INTERACTION_API_HEADER_X_ONE_TIMESTAMP = "X-ONE-Timestamp";
    public static final String RUNTIME_INTERACTION_API_MESSAGE_INVALID_PARAMETERS = "Invalid parameter, empty or bad data in request";
    public static final String RUNTIME_INTERACTION_API_MESSAGE_INVALID_REQUEST_CONTACT_SUPPORT = "Invalid request. Please contact Example Vendor Support for further assistance.";
    /**
     * The double space marks where a touchpoint name would go; with %s filled by space abc this
     * reads "Touchpoint  is not known in this Release of Space abc".
     */
    public static final String RUNTIME_INTERACTION_API_MESSAGE_NULL_TOUCHPOINT_FORMAT = "Touchpoint  is not known in this Release of Space %s";
    public static final String RUNTIME_INTERACTION_API_MESSAGE_TOUCHPOINT_CANNOT_BE_RESOLVED = "Touchpoint cannot be resolved. URI nor response code available for touchpoint resolution.";
    public static final String RUNTIME_INTERACTION_API_MESSAGE_TOUCHPOINT_NOT_KNOWN = "Touchpoint  is not known in this Release of Space %s";
    public static final String RUNTIME_INTERACTION_API_MESSAGE_UNKNOWN_TOUCHPOINT_FORMAT = "Touchpoint %s is not known in this Release of Space %s";
    public static final String RUNTIME_INTERACTION_API_QUERY_PARAM_MERGE_ON_CONFLICT = "merge-on-conflict";
    public static final String RUNTIME_INTERACTION_API_QUERY_PARAM_SITEKEY = "sk";
    public static final String RUNTIME_INTERACTION_API_QUERY_PARAM_TID = "tid";
    public static final String RUNTIME_INTERACTION_API_RESPONSE_CODE_PROPERTY_KEY = "_RESP_CODE_";
    /**
     * Interaction requests time out after 10 seconds, shorter than the 15 seconds used at design
     * time.
     */
    public static final long RUNTIME_INTERACTION_HTTP_TIMEOUT_IN_SECONDS = 10;
    /**
     * The offline endpoint is the online path plus /offline, and both take the same {sk}
     * placeholder.
     */
    public static final String RUNTIME_INTERACTION_OFFLINE_REST_ENDPOINT = "one/rt/api/4.0.0/interaction/{sk}/offline";
    public static final String RUNTIME_INTERACTION_REST_ENDPOINT = "one/rt/api/4.0.0/interaction/{sk}";
    public static final String RUNTIME_OUTBOUND_INTERACTION_PROPERTY_HOST = "mxo-host";
    public static final String RUNTIME_OUTBOUND_INTERACTION_PROPERTY_PATH = "mxo-path";
    public static final String RUNTIME_OUTBOUND_INTERACTION_PROPERTY_SCHEME = "mxo-scheme";
    public static final String RUNTIME_OUTBOUND_INTERACTION_PROPERTY_URL = "mxo-url";
    public static final String RUNTIME_OUTBOUND_INTERACTION_URI_PATH = "/mxo-click";

    /**
     * Builds a new Regex on each call. The name group is optional, but the spaces around it are
     * literal: "Touchpoint home is not known in this Release of Space abc" gives groups home and
     * abc, and the double-space message still matches with the first group empty.
     */
    public static final Regex getRUNTIME_INTERACTION_API_MESSAGE_UNKNOWN_TOUCHPOINT_REGEX() {
        return new Regex("Touchpoint (.+)? is not known in this Release of Space (.+)", RegexOption.IGNORE_CASE);
    }

    /**
     * Covers the single-space form "Touchpoint is not known ...", which the previous pattern
     * rejects because it needs two spaces when no name is present.
     */
    public static final Regex getRUNTIME_INTERACTION_API_MESSAGE_UNKNOWN_TOUCHPOINT_REGEX_CORRECT_SPACING() {
        return new Regex("Touchpoint is not known in this Release of Space (.+)", RegexOption.IGNORE_CASE);
    }
}
