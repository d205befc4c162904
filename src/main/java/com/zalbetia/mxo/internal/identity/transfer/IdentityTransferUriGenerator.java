/*
 * Produces an identity transfer form of a java.net URI, a java.net URL or an android.net.Uri.
 */
package com.zalbetia.mxo.internal.identity.transfer;

import android.net.Uri;

import java.net.URI;
import java.net.URL;

public interface IdentityTransferUriGenerator {

  URI generateIdentityTransferUri(URI uri);

  URL generateIdentityTransferUrl(URL url);

  Uri generateIdentityTransferUri(Uri uri);
}
