/*
 * Enumerates the logging codes for tracking interactions in a WebView, all for the INTERACTION
 * component in the 290000 block. They cover injecting chrome and view clients and a parent
 * hierarchy-change listener, setting and removing interactions, and processing URL history
 * updates, which are bracketed by VERBOSE begin and finish codes carrying the URL. Levels vary by
 * kind: ERROR for failures, WARN for a replaced listener and for missing history data, INFO for
 * interactions set, removed or skipped on reload.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * WebView tracking codes. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeWebView(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    ERROR_INJECTING_CHROME_CLIENT(
        "There was an error attempting to inject a chrome client into a WebView.",
        290000,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_INJECTING_VIEW_CLIENT(
        "There was an error attempting to inject a view client into a WebView.",
        290001,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_INJECTING_WEBVIEW_PARENT_CHANGE_LISTENER(
        "There was an error attempting to decorate a WebView's parent OnHierarchyChangeListener.",
        290002,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * Despite its ERROR_ prefix this code logs at WARN, and its message says the existing listener
     * is dropped and replaced rather than kept.
     */
    ERROR_PARENT_CHANGE_LISTENER_ALREADY_SET(
        "Attempted to set a WebView's parent OnHierarchyChangeListener but it was already set. Dropping existing and replacing.",
        290003,
        Level.WARN,
        Components.INTERACTION
    ),
    ERROR_INJECTING_INTO_WEBVIEW(
        "There was an error attempting to inject into a webview for tracking.",
        290004,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_REMOVING_INJECTION_FROM_WEBVIEW(
        "There was an error attempting to remove injection from a webview for tracking.",
        290005,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * Differs from SET_WEBVIEW_INTERACTION only in marking the first injection; both take the
     * interaction as their one argument.
     */
    SET_WEBVIEW_INTERACTION_ON_INJECTION(
        "Successfully set interaction, %s, on WebView on initial injection.",
        290006,
        Level.INFO,
        Components.INTERACTION
    ),
    WEB_VIEW_INTERACTION_REMOVED(
        "WebView Interaction, %s, has been removed.",
        290007,
        Level.INFO,
        Components.INTERACTION
    ),
    ERROR_WEB_VIEW_CLIENT_INIT(
        "There was an error during initialization of a WebView Client.",
        290008,
        Level.ERROR,
        Components.INTERACTION
    ),
    ERROR_WEB_VIEW_CLIENT_NO_URL(
        "An attempt was made to inject an interaction path for a WebView but the WebView did not have a URL.",
        290009,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * Pairs with FINISHED_WEBVIEW_HISTORY_UPDATE; both take the URL being processed and log at
     * VERBOSE, so they show only when verbose output is on.
     */
    BEGIN_WEBVIEW_HISTORY_UPDATE(
        "Begin processing WebView url history update for url: %s",
        290010,
        Level.VERBOSE,
        Components.INTERACTION
    ),
    /**
     * Takes two arguments in order, the URL then the WebView hash; the \n in the message puts each
     * on its own line.
     */
    WEBVIEW_HISTORY_UPDATE_MISSING_DATA(
        "An attempt was made to process a WebView url history update but not all data was available.\nUrl: %s\nWebView Hash: %s",
        290011,
        Level.WARN,
        Components.INTERACTION
    ),
    ERROR_PROCESSING_WEBVIEW_HISTORY(
        "There was an error attempting to process a WebView Url history update.",
        290012,
        Level.ERROR,
        Components.INTERACTION
    ),
    FINISHED_WEBVIEW_HISTORY_UPDATE(
        "Finished processing WebView url history update for url: %s",
        290013,
        Level.VERBOSE,
        Components.INTERACTION
    ),
    SET_WEBVIEW_INTERACTION(
        "Successfully set interaction, %s, on WebView.",
        290014,
        Level.INFO,
        Components.INTERACTION
    ),
    ERROR_REMOVING_PARENT_CHILD(
        "There was an error when a WebView parent child was removed.",
        290015,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * Logged at ERROR even though, per its message, the interaction still goes out, only without
     * properties.
     */
    ERROR_GETTING_PROPERTIES_FOR_WEBVIEW_INTERACTION(
        "An attempt was made to retrieve properties for a WebView interaction but failed. The interaction will be sent but without properties.",
        290017,
        Level.ERROR,
        Components.INTERACTION
    ),
    /**
     * Takes three arguments in order: old URL, new URL and the reload flag; with "/home", "/home"
     * and true, the line after the break reads "Old Url: /home, New Url: /home, isReload: true".
     */
    URL_RELOADED(
        "It appears a URL for a WebView was reloaded. No new interaction will be set. \nOld Url: %s, New Url: %s, isReload: %s",
        290018,
        Level.INFO,
        Components.INTERACTION
    ),
    /**
     * Has no placeholder, so the text does not say which WebView or URL was being processed.
     */
    STACKOVERFLOW(
        "A stack overflow occurred while processing a WebView.",
        290019,
        Level.ERROR,
        Components.INTERACTION
    );

    override fun geti18nKey(): String = name
}
