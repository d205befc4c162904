package com.zalbetia.mxo.internal.runtime.interaction

import android.content.ContentValues
import android.database.Cursor

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.constants.DelayedInteractionType
import com.zalbetia.mxo.internal.runtime.CustomerKey
import com.zalbetia.mxo.internal.runtime.CustomerKeyName
import com.zalbetia.mxo.internal.runtime.Properties
import com.zalbetia.mxo.internal.runtime.toProperties
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformation

import java.net.URI
import java.util.Date

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Casts this [Cursor] to a [CustomerKey].
 */
fun Cursor.delayedCustomerKey(): CustomerKey? {
	val customerKeyValue = getString(getColumnIndexOrThrow("customer_key"))
	// An empty string is treated as absent, the same as SQL NULL.
	return customerKeyValue?.run { if (this.isNotEmpty()) CustomerKey(this) else null }
}

/**
 * Casts this [Cursor] to a [CustomerKeyName].
 */
fun Cursor.delayedCustomerKeyName(): CustomerKeyName? {
	val customerKeyNameValue = getString(getColumnIndexOrThrow("customer_key_name"))
	return customerKeyNameValue?.run { if (this.isNotEmpty()) CustomerKeyName(this) else null }
}

/**
 * Casts this [Cursor] to a [DeviceInformation].
 */
fun Cursor.delayedDeviceInfo(jsonFormat: Json): DeviceInformation {
	val json = getString(getColumnIndexOrThrow("device_information"))
	return jsonFormat.decodeFromString<DeviceInformation>(json)
}

/**
 * Casts this [Cursor] to a `String` identifier.
 */
fun Cursor.delayedId() = getInt(getColumnIndexOrThrow("_id")).toString()

/**
 * Casts this [Cursor] to an [Interaction].
 */
fun Cursor.delayedInteraction(): Interaction {
	val interactionUriValue = getString(getColumnIndexOrThrow("interaction_uri"))
	// A malformed stored URI makes the URI constructor throw, which aborts reading the whole row.
	return Interaction(URI(interactionUriValue))
}

/**
 * Casts this [Cursor] to a [DelayedInteractionType].
 */
fun Cursor.delayedInteractionType(): DelayedInteractionType {
	val interactionTypeValue = getString(getColumnIndexOrThrow("interaction_type"))
	// The stored value is the enum constant's name, written by toContentValues. valueOf throws on
	// any name it does not know, so renaming a constant makes rows that are already stored
	// unreadable.
	return DelayedInteractionType.valueOf(interactionTypeValue)
}

/**
 * Casts this [Cursor] to a [Boolean] that flags whether the [Interaction] was programmatic.
 */
fun Cursor.delayedIsProgrammatic() = getInt(getColumnIndexOrThrow("is_automatic")) == 1

/**
 * Casts this [Cursor] to a [Properties].
 */
fun Cursor.delayedProperties(jsonFormat: Json): Properties? {
	val json = getString(getColumnIndexOrThrow("properties"))
	// A null properties value is written as the JSON text "null", and decoding it as Properties?
	// gives null again. An empty or null column also gives null.
	return json?.run {
		if (this.isNotEmpty()) jsonFormat.decodeFromString<Properties?>(this) else null
	}
}

/**
 * Casts this [Cursor] to a [SiteKey].
 */
fun Cursor.delayedSiteKey(): SiteKey? {
	val siteKeyValue = getString(getColumnIndexOrThrow("site_key"))
	return siteKeyValue?.run {
		// A null site key is stored as this marker, because toContentValues writes it for null.
		// The marker maps back to null here, so the two strings must stay identical.
		if (this.isNotEmpty() && this != "~~SITEKEY~~") SiteKey(this) else null
	}
}

/**
 * Casts this [Cursor] to a [Thinstance].
 */
fun Cursor.delayedThinstance(): Thinstance? {
	val instanceUriValue = getString(getColumnIndexOrThrow("thinstance_uri"))
	return instanceUriValue?.run {
		// Same round trip as the site key: the thinstance marker that toContentValues writes for
		// null is read back as null.
		if (this.isNotEmpty() && this != "~~THINSTANCE~~") Thinstance(URI(this)) else null
	}
}

/**
 * Casts this [Cursor] to a [Date].
 */
fun Cursor.delayedTimestamp(): Date {
	val timestampValue = getLong(getColumnIndexOrThrow("timestamp"))
	return Date(timestampValue)
}

/**
 * Casts this [Cursor] to a [Touchpoint].
 */
fun Cursor.delayedTouchpoint(): Touchpoint? {
	val touchpointUriValue = getString(getColumnIndexOrThrow("touchpoint_uri"))
	return touchpointUriValue?.run {
		// The touchpoint marker also reads back as null. Only the URI is persisted, so the other
		// Touchpoint fields always come back null.
		if (this.isNotEmpty() && this != "~~TOUCHPOINT~~") Touchpoint(null, null, URI(this)) else null
	}
}

/**
 * Determines if this [DelayedCustomerInteractionEntity] contains valid data.
 */
val DelayedCustomerInteractionEntity.isNotValid
	get() = interaction.uri == null

/**
 * Converts this [DelayedCustomerInteractionEntity] to a [ContentValues]
 * object that can be used to store the data.
 */
fun DelayedCustomerInteractionEntity.toContentValues(jsonFormat: Json): ContentValues =
	ContentValues().apply {
		// Epoch milliseconds, which delayedTimestamp turns back into a Date.
		put("timestamp", timestamp.time)
		put("interaction_uri", interaction.uri?.toString())
		put("properties", jsonFormat.encodeToString(properties))
		put("customer_key", customerKey?.value)
		put("customer_key_name", customerKeyName?.value)
		put("device_information", jsonFormat.encodeToString(deviceInformation))
		// Stored as 1 or 0. On reading, any value other than 1 counts as false.
		put("is_automatic", isAutomatic.toInt())
		// Read back with DelayedInteractionType.valueOf, which picks the entity subtype in
		// toEntity.
		put("interaction_type", this@toContentValues.toDelayedInteractionType().name)
		// Each marker written here must match the string checked by the corresponding delayed*
		// reader.
		put("site_key", sitekey?.value ?: "~~SITEKEY~~")
		put("thinstance_uri", thinstance?.value?.toString() ?: "~~THINSTANCE~~")
		put("touchpoint_uri", touchpoint?.uri?.toString() ?: "~~TOUCHPOINT~~")
	}

/**
 * Gets the [DelayedInteractionType] for this [DelayedCustomerInteractionEntity].
 */
fun DelayedCustomerInteractionEntity.toDelayedInteractionType() = when (this) {
	is DelayedCustomerInteractionEntity.DelayedInteractionEntity -> DelayedInteractionType.INTERACTION
	is DelayedCustomerInteractionEntity.DelayedPropertiesEntity -> DelayedInteractionType.PROPERTIES
}

/**
 * Casts this [Cursor] to a [DelayedCustomerInteractionEntity].
 */
internal fun Cursor.toEntity(jsonFormat: Json) = when (this.delayedInteractionType()) {
	DelayedInteractionType.INTERACTION -> this.toInteractionEntity(jsonFormat)
	// Unlike interaction rows, a properties row with no stored properties gets an empty Properties
	// instead of null.
	DelayedInteractionType.PROPERTIES -> this.toPropertiesEntity(jsonFormat)
}

/**
 * Casts this [Cursor] to a [DelayedCustomerInteractionEntity.DelayedInteractionEntity].
 */
fun Cursor.toInteractionEntity(jsonFormat: Json) =
	DelayedCustomerInteractionEntity.DelayedInteractionEntity(
		id = DelayedCustomerInteractionEntityDataSourceKey.from(this.delayedId()),
		timestamp = this.delayedTimestamp(),
		interaction = this.delayedInteraction(),
		deviceInformation = this.delayedDeviceInfo(jsonFormat),
		properties = this.delayedProperties(jsonFormat),
		thinstance = this.delayedThinstance(),
		touchpoint = this.delayedTouchpoint(),
		sitekey = this.delayedSiteKey(),
		customerKey = this.delayedCustomerKey(),
		customerKeyName = this.delayedCustomerKeyName(),
		isAutomatic = this.delayedIsProgrammatic()
	)

/**
 * Casts this [Cursor] to a [DelayedCustomerInteractionEntity.DelayedPropertiesEntity].
 */
fun Cursor.toPropertiesEntity(jsonFormat: Json) =
	DelayedCustomerInteractionEntity.DelayedPropertiesEntity(
		id = DelayedCustomerInteractionEntityDataSourceKey.from(this.delayedId()),
		timestamp = this.delayedTimestamp(),
		interaction = this.delayedInteraction(),
		deviceInformation = this.delayedDeviceInfo(jsonFormat),
		properties = this.delayedProperties(jsonFormat) ?: emptyMap<String, String>().toProperties(),
		thinstance = this.delayedThinstance(),
		touchpoint = this.delayedTouchpoint(),
		sitekey = this.delayedSiteKey(),
		customerKey = this.delayedCustomerKey(),
		customerKeyName = this.delayedCustomerKeyName(),
		isAutomatic = this.delayedIsProgrammatic()
	)

/**
 * Converts the [Boolean] value represented by this [Boolean] to
 * the database-compatible [Int] counterpart.
 */
fun Boolean.toInt() = if (this) 1 else 0
