/*
 * Minimal key-value store contract for string and boolean properties, with each put matched by a
 * get.
 */
package com.quatato.interfaces;

public interface SimplePreferenceManager {

	void putStringProperty(String key, String tid);

	String getStringProperty(String key);

	void putBooleanProperty(String remember_me_preference, boolean rememberMe);

	boolean getBooleanProperty(String remember_me_preference);
}
