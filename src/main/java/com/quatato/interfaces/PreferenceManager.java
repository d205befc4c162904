/*
 * Defines the stored-preference contract for the TID, the app-install interaction flag and
 * property deletion, along with the key names for stored values. setTid, getTid and
 * clearTidPreferences work on the same TID value. The install flag is written with string keys but
 * read back with SiteKey and Thinstance objects.
 */
package com.quatato.interfaces;

import com.quatato.android.domain.configuration.SiteKey;
import com.quatato.android.domain.configuration.Thinstance;
import com.quatato.android.domain.functional.Action;

public interface PreferenceManager {

	/**
	 * These key constants are implicitly public static final and are shared by every
	 * implementation.
	 */
	String ONE_CREDENTIALS_LIST_PREFERENCE = "one-credentials-list-preference";
	String TID_PREFERENCE = "tid-preference";
	String QUATATO_PREFERENCE = "quatato";
	String NOTIFICATION_TOKEN = "notification-token";
	String ONE_USERNAME_PREFERENCE = "one-username-preference";
	String ONE_PASSWORD_PREFERENCE = "one-password-preference";
	String REMEMBER_ME_PREFERENCE = "remember-me-preference";
	String SENT_ONE_APP_INSTALL_INTERACTION = "one-sent-install-interaction";

	String getTid();

	void setTid(String tid);

	void clearTidPreferences();

	void loadEditorNonBlocking(Action<Boolean> callback);

	void appInstallInteractionSent(String siteKey, String thinstance);

	boolean isAppInstallInteractionSent(SiteKey siteKey, Thinstance thinstance);

	/**
	 * Deletes a Property stored in the app
	 *
	 * @param key - the key for the property
	 */

	void deleteProperty(String key);
}
