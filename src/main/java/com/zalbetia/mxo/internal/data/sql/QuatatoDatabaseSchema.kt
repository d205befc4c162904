package com.zalbetia.mxo.internal.data.sql

import com.zalbetia.mxo.internal.constants.DelayedCustomerInteractionSQLConstantDeclarationsKt

/**
 * The statements that create the SDK database: its one table holds the delayed interactions.
 */
internal val quatatoDatabaseSchema: List<String> =
    DelayedCustomerInteractionSQLConstantDeclarationsKt.getDELAYED_CUSTOMER_INTERACTION_SQL_VERSION_1()
