/*
 * Contract that handles a URL, given as a String or a Uri, for identity transfer.
 */
package com.zalbetia.mxo.internal.identity.transfer;

import android.net.Uri;

public interface IdentityTransferUrlCallHandler {

  String handleUrlCall(String url);

  Uri handleUrlCall(Uri uri);
}
