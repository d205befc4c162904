/*
 * Provides title and message strings for a given context from integer identifiers.
 */
package com.quatato.interfaces;

import android.content.Context;

public interface MessagesManager {

	String getTitle(Context context, int salutationString);

	String getMessage(Context context, int messageStringID);

}
