/*
 * Defines the logged conditions for the capture preferences feature, each constant bundling a
 * message, a numeric code, a severity level and a component, returned unchanged by the SystemCode
 * accessors. The i18n key is the constant's own name, and toString renders a short block built
 * from the simple class name, code and name.
 */
package com.quatato.android.infrastructure.features.captures;

import com.quatato.sdk.logging.Components;
import com.quatato.sdk.logging.Level;
import com.quatato.sdk.logging.SystemCode;

import kotlin.text.m_2;

public enum CaptureCode implements SystemCode {
	/**
	 * Codes run consecutively from 190000 to 190004; the first four belong to ADMIN_UI, while
	 * MISSING_DATA_SOURCE is filed under CODELESS.
	 */
	ERROR_OPENING_PREFERENCES("There was an error opening preferences for capture.", 190000, Level.ERROR, Components.ADMIN_UI),
	ERROR_FETCHING_ALL_ENTRIES("There was an error fetching all preference entries.", 190001, Level.ERROR, Components.ADMIN_UI),
	ERROR_ON_DESTROY("There was an error destroying a presenter.", 190002, Level.ERROR, Components.ADMIN_UI),
	ERROR_OPENING_CREATE_PREFERENCE_CAPTURE("There was an error opening capture point create for a preference entry.", 190003, Level.ERROR, Components.ADMIN_UI),
	MISSING_DATA_SOURCE("Attempted to find preference entry data for capture but the data source was null.", 190004, Level.ERROR, Components.CODELESS);

	private final String logMessage;
	private final int code;
	private final Level levels;
	private final Components components;

	CaptureCode(String logMessage, int code, Level levels, Components components) {
		this.logMessage = logMessage;
		this.code = code;
		this.levels = levels;
		this.components = components;
	}

	@Override
	public Components getComponent() {
		return this.components;
	}

	@Override
	public Level getLevel() {
		return this.levels;
	}

	@Override
	public String getMessage() {
		return this.logMessage;
	}

	@Override
	public int getNumber() {
		return this.code;
	}

	@Override
	public String geti18nKey() {
		// Since the key is name(), renaming a constant also changes its i18n key.
		return name();
	}

	@Override
	public String toString() {
		// The rendered text carries only the code and the name, not the message, level or
		// component.
		return m_2.f("\n" +
				"        " + CaptureCode.class.getSimpleName() + ": {\n" +
				"            code: " + code + ",\n" +
				"            i18nKey: " + name() + "\n" +
				"        }\n" +
				"    ");
	}
}
