/*
 * Turns raw sign-in strings into one typed ClientCredentials value holding the username, password,
 * site key and thinstance URI.
 */
package com.zalbetia.mxo.internal.designtime.authorization;

import com.zalbetia.mxo.internal.configuration.SiteKey;
import com.zalbetia.mxo.internal.configuration.Thinstance;

import java.net.URI;
import java.net.URISyntaxException;

import kotlin.text.StringsKt;

public final class AuthenticationUtils
{
  /* Returns null unless every raw value is present; username and password are trimmed. */
  public static final ClientCredentials clientCredentials(String usernameRaw, String passwordRaw, String siteKeyRaw, String thinstanceUrlRaw)
    throws URISyntaxException
  {
    return usernameRaw != null && passwordRaw != null && siteKeyRaw != null && thinstanceUrlRaw != null
      ? new ClientCredentials(new Username(StringsKt.trim(usernameRaw).toString()), new Password(StringsKt.trim(passwordRaw).toString()),
        new SiteKey(siteKeyRaw), new Thinstance(new URI(thinstanceUrlRaw))) : null;
  }
}
