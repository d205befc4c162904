/*
 * Lists the log codes for customer attributes in the design-time tool: listing them, fetching one,
 * creating and deleting one, and a missing configuration object. Numbers run from 23000 to 23008,
 * all at error level under the admin UI component.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Customer attribute codes of the design-time tool. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeCustomerMetadata(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * Each operation has a pair: an even number for the plain failure and the next odd number for
     * its HTTP variant, so 23000 and 23001 cover listing all attributes.
     */
    ERROR_RETRIEVING_CUSTOMER_ATTRIBUTES(
        "There was an error retrieving customer attributes.",
        23000,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_RETRIEVING_CUSTOMER_ATTRIBUTES_HTTP_CODE(
        "There was an error retrieving customer attributes. HTTP code: %s",
        23001,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * 23002 and 23003 are for fetching a single attribute, as against the whole list above.
     */
    ERROR_RETRIEVING_CUSTOMER_ATTRIBUTE(
        "There was an error retrieving the customer attribute.",
        23002,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_RETRIEVING_CUSTOMER_ATTRIBUTE_HTTP_CODE(
        "There was an error retrieving the customer attribute. HTTP code: %s",
        23003,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_CREATING_CUSTOMER_ATTRIBUTE(
        "There was an error creating the customer attribute.",
        23004,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_CREATING_CUSTOMER_ATTRIBUTE_HTTP_CODE(
        "There was an error creating the customer attribute. HTTP code: %s",
        23005,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * After create (23004, 23005) comes delete (23006, 23007), following the same even/odd
     * pattern.
     */
    ERROR_DELETING_CUSTOMER_ATTRIBUTE(
        "There was an error deleting the customer attribute.",
        23006,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    ERROR_DELETING_CUSTOMER_ATTRIBUTE_HTTP_CODE(
        "There was an error deleting the customer attribute. HTTP code: %s",
        23007,
        Level.ERROR,
        Components.ADMIN_UI
    ),
    /**
     * This is the single unpaired code; its %s takes one argument after the colon.
     */
    ERROR_NULL_CUSTOMER_ATTRIBUTE_CONFIGURATION_OBJECT(
        "The customer attribute configuration is missing: %s",
        23008,
        Level.ERROR,
        Components.ADMIN_UI
    );

    override fun geti18nKey(): String = name
}
