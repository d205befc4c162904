/*
 * Checks and normalizes values handed to the SDK: hostnames, touchpoint URIs, interaction paths,
 * keys, IDs and property maps. Invalid input is logged through OneInternalProvider's logger and
 * reported as null or false rather than thrown. The URI form of getValidInteractionPath reads the
 * current QuatatoState to resolve relative paths against the configured touchpoint, and reports
 * some failures through an optional callback. validatePropertiesMap edits the map it is given.
 */
package com.quatato.utils;

import android.net.Uri;

import com.quatato.OneInternalProvider;
import com.quatato.android.api.interactions.OneCallback;
import com.quatato.android.api.interactions.OneInteractionPath;
import com.quatato.android.api.responsetypes.OneSDKError;
import com.quatato.android.domain.systemcodes.InteractionCode;
import com.quatato.android.domain.systemcodes.NetworkCode;
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors;
import com.quatato.android.infrastructure.util.SystemCodeUtilsKt;
import com.quatato.android.state.QuatatoState;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Validator {

    private static final String HTTPS_PREFIX = "https://";
    private static final String ANDROID_PREFIX = "android://";
    /**
     * String paths longer than this are cut to this length, not rejected.
     */
    static final int INTERACTION_PATH_MAX_LENGTH = 2000;
    /**
     * Used with String.matches, so the whole path must be a slash followed by non-whitespace:
     * "/login" passes, while "/log in" and "/" do not.
     */
    private static final String INTERACTION_PATH_PATTERN = "/\\S+";
    public static final String OTHER_TOUCHPOINT_INTERACTION_PATH_PATTERN = ".+://\\S+/\\S+";

    private Validator() {
        // Utility classes should not have a public or default constructor.
    }

    /**
     * The first test rejects these characters anywhere in the string. The second rejects them only
     * when the string is that single character, so "#" fails but "#home" passes.
     */
    private static boolean checkValidTouchpointUri(final String s) {
        if (s.matches(".*[\\[:/\u2116].*")  // forbidden [, :, /, №
                || (s.length() == 1 && s.matches(".*[#?@*].*"))) { //  forbidden special characters if it is the only one: #, ?, @, *
            OneInternalProvider.getLogger().error(null, () -> "Touchpoint Uri contains unavailable characters");
            return false;
        }
        return true;
    }

    public static String getValidHostname(final String applicationHostname) {
        // The hostname may contain whitespaces at the beginning or end as well as in the middle
        //  of the hostname. The purpose of these lines of code is to remove any whitespaces.
        if (applicationHostname == null || applicationHostname.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Hostname equal null or empty");
            return null;
        }
        // Only space characters are removed, so " my host.com " becomes "myhost.com".
        String validHostname = applicationHostname.replaceAll(" ", "");
        final Uri parseUri = Uri.parse(validHostname);
        return (parseUri.getScheme() == null || parseUri.getScheme().isEmpty())
                ? HTTPS_PREFIX + validHostname : validHostname;
    }

    /**
     * The result depends on which of scheme, host and path are non-empty, and the touchpoint from
     * state fills in whatever is absent.
     */
    public static URI getValidInteractionPath(final OneInteractionPath interactionPath, final OneCallback callback) {
        if (interactionPath == null) {
            final InteractionCode missingPathCode = InteractionCode.ERROR_MISSING_INTERACTION_PATH;
            OneInternalProvider.getLogger().log(missingPathCode, null);
            if (callback != null) {
                callback.onError(SystemCodeUtilsKt.toOneSdkError(missingPathCode));
            }
            return null;
        }

        final URI uri = interactionPath.getValue();
        final QuatatoState quatatoState = (QuatatoState) OneInternalProvider.getStateStore().getState();
        boolean scheme = uri.getScheme() != null && !uri.getScheme().isEmpty();
        boolean host = uri.getHost() != null && !uri.getHost().isEmpty();
        boolean path = uri.getPath() != null && !uri.getPath().isEmpty();
        // This may be null before the SDK is configured, so the branches that use it check for
        // null first.
        URI touchpointUri = (URI) ConfigurationSelectors.getTouchpointWithAndroidScheme().invoke(quatatoState);
        try {

            if (path && !host && !scheme && touchpointUri != null) {
                return new URI(touchpointUri.getScheme(), null, touchpointUri.getHost(), -1, uri.getPath(),
                        uri.getQuery(), uri.getFragment());
            } else if (path && host && !scheme) {
                if (callback != null) {
                    final InteractionCode invalidUriCode = InteractionCode.ERROR_INVALID_INTERACTION_URI;
                    callback.onError(new OneSDKError(invalidUriCode.getNumber(), invalidUriCode.getMessage()));
                }
            } else if (!scheme && !host && !path) {
                if (touchpointUri == null) {
                    if (callback != null) {
                        callback.onError(new OneSDKError(3, "Quatato SDK has not been initialized yet"));
                    }
                } else {
                    return new URI(touchpointUri.toString());
                }
            } else {
                // Any other combination is returned only when it has both a scheme and a host. A
                // path-only URI with no touchpoint, or a scheme without a host, ends at null with
                // no callback.
                if (scheme && host) {
                    return uri;
                }
            }
            return null;
        } catch (URISyntaxException e) {
            OneInternalProvider.getLogger().error(e, null);
            return null;
        }
    }

    public static String getValidTouchpointUri(final String touchpointUri) {
        if (touchpointUri == null || touchpointUri.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Touchpoint Uri equal null or empty");
            return null;
        }

        final Uri parseUri = Uri.parse(touchpointUri);

        if (parseUri.getScheme() == null || parseUri.getScheme().isEmpty()) {
            return checkValidTouchpointUri(touchpointUri) ? ANDROID_PREFIX + touchpointUri : null;
        } else {
            return checkValidTouchpointUri(touchpointUri.replace(parseUri.getScheme() + "://", ""))
                    ? touchpointUri : null;
        }
    }

    public static boolean isStringEmpty(final String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * This method and the validate methods for element name, shared secret, site key and user ID
     * reject only null or blank values, logging a message. They check the content no further.
     */
    public static boolean validateApiKey(final String apiKey) {
        if (apiKey == null || apiKey.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "API key equal null or empty");
            return false;
        }

        return true;
    }

    public static boolean validateElementName(final String elementName) {
        if (elementName == null || elementName.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Element path is null or empty");
            return false;
        }

        return true;
    }

    /**
     * A null or empty map returns false. Null or blank keys are removed from the caller's map in
     * place, and the result is whether any entries remain: {"": "a", "k": "v"} leaves {"k": "v"}
     * and returns true.
     */
    public static boolean validatePropertiesMap(final Map<String, String> properties) {
        if (properties == null || properties.isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Properties map is null or empty");
            return false;
        }

        Set<String> emptyPropertyKeys = null;
        for (final String propertyKey : properties.keySet()) {
            if (propertyKey == null || propertyKey.trim().isEmpty()) {
                if (emptyPropertyKeys == null) {
                    emptyPropertyKeys = new HashSet<>();
                }
                emptyPropertyKeys.add(propertyKey);
            }
        }

        if (emptyPropertyKeys != null) {
            OneInternalProvider.getLogger().error(
                    null,
                    () -> "Provided properties map contains "
                            + "null or empty keys. These keys will be ignored and won't be sent to a server."
            );
            // Keys are removed after the loop because removing from a HashMap while iterating its
            // keySet throws ConcurrentModificationException.
            for (final String key : emptyPropertyKeys) {
                properties.remove(key);
            }
        }

        return !properties.isEmpty();
    }

    public static boolean validateSharedSecret(final String sharedSecret) {
        if (sharedSecret == null || sharedSecret.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Shared secret equal null or empty");
            return false;
        }

        return true;
    }

    public static boolean validateSiteKey(final String siteKey) {
        if (siteKey == null || siteKey.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Site key equal null or empty");
            return false;
        }

        return true;
    }

    public static boolean validateUserID(final String userID) {
        if (userID == null || userID.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "User ID equal null or empty");
            return false;
        }

        return true;
    }

    public static String getValidInteractionPath(final String originalPath) {
        if (originalPath == null || originalPath.trim().isEmpty()) {
            OneInternalProvider.getLogger().error(null, () -> "Interaction path should not null or empty");
            return null;
        }

        String path = originalPath.trim();

        // "/" needs its own test because INTERACTION_PATH_PATTERN requires at least one character
        // after the slash.
        if (!path.matches(INTERACTION_PATH_PATTERN) && !path.matches(OTHER_TOUCHPOINT_INTERACTION_PATH_PATTERN)
                && !path.equals("/")) {
            final String invalidPath = path;
            OneInternalProvider.getLogger().error(null, () -> "Interaction path should be in a valid format "
                    + "\"/loginInteraction\" or \"android://testTouchpoint/loginInteraction\". Yours: " + invalidPath);
            return null;
        }

        if (path.length() > INTERACTION_PATH_MAX_LENGTH) {
            OneInternalProvider.getLogger().log(
                    NetworkCode.GENERIC,
                    null,
                    "Interaction path should be up to " + INTERACTION_PATH_MAX_LENGTH + " characters length."
            );
            // The format check ran on the full string, so a 2500-character path passes it, is
            // logged, and is then cut to its first 2000 characters.
            path = path.substring(0, INTERACTION_PATH_MAX_LENGTH);
        }

        return path;
    }
}
