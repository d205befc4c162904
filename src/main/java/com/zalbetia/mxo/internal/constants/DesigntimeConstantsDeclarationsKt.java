/*
 * Collects the fixed strings the design-time client needs for its HTTP API: endpoint path
 * templates, the placeholder keys that fill them, query and header names, error messages, event
 * names and request timeouts. Templates carry placeholders in braces, such as {workspace-id}, and
 * most _PATH_KEY constants hold the bare name found inside those braces, so replacing "{" + key +
 * "}" in a template with a concrete id yields a request path. Every endpoint here is relative,
 * starting with one/ and carrying no scheme or host.
 */
package com.zalbetia.mxo.internal.constants;

public final class DesigntimeConstantsDeclarationsKt {
    public static final String DESIGNTIME_ACTIVITY_TYPE_LIST_ACTIVITY_SELECTED_EVENT = "DESIGNTIME_ACTIVITY_TYPE_LIST_ACTIVITY_SELECTED_EVENT";
    /**
     * The token endpoint sits directly under one/, outside the services prefix that every other
     * endpoint in this class shares.
     */
    public static final String DESIGNTIME_AUTHENTICATION_API_ENDPOINT = "one/oauth2token";
    /**
     * grant_type and Authorization are the standard OAuth 2.0 form field and HTTP header names
     * used in a token request.
     */
    public static final String DESIGNTIME_AUTHENTICATION_API_FIELD_PARAM_GRANT_TYPE = "grant_type";
    public static final String DESIGNTIME_AUTHENTICATION_API_HEADER_PARAM_AUTHENTICATION = "Authorization";
    public static final String DESIGNTIME_AUTHENTICATION_ENCRYPTION_ERROR = "Missing data";
    /**
     * Holds the same text as DESIGNTIME_HTTP_API_ERROR, so the message alone cannot tell an
     * authentication failure from any other API failure.
     */
    public static final String DESIGNTIME_AUTHENTICATION_HTTP_API_ERROR = "A failure was returned by the API";
    public static final String DESIGNTIME_AUTHENTICATION_HTTP_MISSING_ACCESS_TOKEN_ERROR = "Missing Access Token";
    /**
     * Timeouts are whole seconds stored as long; the authentication value and the general value
     * are both 15.
     */
    public static final long DESIGNTIME_AUTHENTICATION_HTTP_TIMEOUT_IN_SECONDS = 15;
    public static final String DESIGNTIME_AUTHENTICATION_HTTP_UNEXPECTED_RETURN_ERROR = "Unexpected API return value";
    public static final String DESIGNTIME_AUTHENTICATION_MISSING_TOKEN_ERROR = "Missing Authentication Token";
    public static final String DESIGNTIME_CAPTURE_ACTIVITY_TYPE_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/events";
    public static final String DESIGNTIME_CAPTURE_ACTIVITY_TYPE_HTTP_API_ID_PATH_KEY = "activity-type-id";
    public static final String DESIGNTIME_CAPTURE_POINT_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/capturePoint";
    public static final String DESIGNTIME_CAPTURE_POINT_HTTP_API_ID_PATH_KEY = "capture-id";
    /**
     * Example: with workspace id 7 and capture id 3 this becomes
     * one/oauth2/services/api/workspaces/7/capturePoint/3; one path serves get, delete and edit,
     * so the HTTP method chooses the action.
     */
    public static final String DESIGNTIME_CAPTURE_POINT_HTTP_GET_DELETE_EDIT_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/capturePoint/{capture-id}";
    public static final String DESIGNTIME_CUSTOMER_ATTRIBUTES_GET_ALL_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/dataadapters/internal/CustomerMetaDataAdapter";
    public static final String DESIGNTIME_CUSTOMER_ATTRIBUTES_HTTP_CREATE_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/dataadapters/attributes/customer";
    public static final String DESIGNTIME_CUSTOMER_ATTRIBUTES_HTTP_GET_DELETE_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/dataadapters/attributes/customer/{attribute-id}";
    public static final String DESIGNTIME_CUSTOMER_ATTRIBUTE_CREATE_TYPE_SELECTED_EVENT = "CUSTOMER_ATTRIBUTE_CREATE_ATTRIBUTE_TYPE_SELECTED";
    public static final String DESIGNTIME_CUSTOMER_ATTRIBUTE_HTTP_API_ID_PATH_KEY = "attribute-id";
    public static final String DESIGNTIME_CUSTOMER_ATTRIBUTE_LIST_ATTRIBUTE_SELECTED_EVENT = "CUSTOMER_ATTRIBUTE_LIST_ATTRIBUTE_SELECTED";
    public static final String DESIGNTIME_CUSTOMER_ATTRIBUTE_LIST_ATTRIBUTE_SELECTED_FOR_CAPTURE_ACTIVITY_EVENT = "CUSTOMER_ATTRIBUTE_LIST_ATTRIBUTE_SELECTED_FOR_CAPTURE_ACTIVITY";
    public static final String DESIGNTIME_HTTP_API_ERROR = "A failure was returned by the API";
    public static final String DESIGNTIME_HTTP_API_TOUCHPOINT_ID_PATH_KEY = "touchpoint-id";
    /**
     * Prefix shared by every endpoint below except the token endpoint; changing it here does not
     * change those endpoints, because each literal repeats the prefix in full.
     */
    public static final String DESIGNTIME_HTTP_SERVICES_API_PATH = "one/oauth2/services/api";
    public static final long DESIGNTIME_HTTP_TIMEOUT_IN_SECONDS = 15;
    public static final String DESIGNTIME_INTERACTIONS_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/interactions";
    public static final String DESIGNTIME_INTERACTIONS_HTTP_API_GET_DELETE_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/interactions/{interaction-id}";
    public static final String DESIGNTIME_INTERACTIONS_HTTP_API_ID_PATH_KEY = "interaction-id";
    public static final String DESIGNTIME_INTERACTION_CONFIGURATION_HTTP_API_LIST_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/pageCfg/pages";
    public static final String DESIGNTIME_INTERACTION_SITE_KEY_HTTP_API_ID_PATH_KEY = "site";
    /**
     * Integer.MIN_VALUE, -2147483648, acts as the marker for "no action bar style", kept apart
     * from ordinary style values.
     */
    public static final int DESIGNTIME_NO_ACTIONBAR_STYLE = Integer.MIN_VALUE;
    public static final String DESIGNTIME_PROPOSITIONS_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/propositions/roots";
    public static final String DESIGNTIME_PROPOSITION_LIST_PROPOSITION_SELECTED_EVENT = "DESIGNTIME_PROPOSITION_LIST_PROPOSITION_SELECTED_EVENT";
    public static final String DESIGNTIME_RELEASE_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/release";
    public static final String DESIGNTIME_RELEASE_HTTP_API_INCLUDE_LAUNCHPAD_QUERY = "include-launchpad";
    public static final String DESIGNTIME_TOUCHPOINTS_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/touchpoints";
    public static final String DESIGNTIME_TOUCHPOINT_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/touchpoints/{touchpoint-id}";
    public static final String DESIGNTIME_TRACKING_POINT_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/trackingpoint";
    /**
     * The key reads activity-id although it belongs to tracking points; it must stay equal to the
     * placeholder in the edit endpoint below or that placeholder will not be filled.
     */
    public static final String DESIGNTIME_TRACKING_POINT_HTTP_API_ID_PATH_KEY = "activity-id";
    public static final String DESIGNTIME_TRACKING_POINT_HTTP_GET_DELETE_EDIT_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}/trackingpoint/{activity-id}";
    public static final String DESIGNTIME_WORKSPACES_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces";
    /**
     * Query name sk, the same value the runtime constants use for their site-key query parameter.
     */
    public static final String DESIGNTIME_WORKSPACES_HTTP_API_QUERY_SITEKEY = "sk";
    public static final String DESIGNTIME_WORKSPACE_HTTP_API_ENDPOINT = "one/oauth2/services/api/workspaces/{workspace-id}";
    public static final String DESIGNTIME_WORKSPACE_HTTP_API_ID_PATH_KEY = "workspace-id";
}
