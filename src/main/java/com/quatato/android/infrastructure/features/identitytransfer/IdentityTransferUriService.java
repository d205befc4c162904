/*
 * Produces the identity-transfer form of a location, with one overload each for android.net.Uri,
 * java.net.URI and java.net.URL.
 */
package com.quatato.android.infrastructure.features.identitytransfer;

import android.net.Uri;

import java.net.URI;
import java.net.URL;

public interface IdentityTransferUriService {
    Uri generateIdentityTransferUri(Uri oldUri);
    URI generateIdentityTransferUri(URI oldUri);
    URL generateIdentityTransferUrl(URL originalUrl);
}
