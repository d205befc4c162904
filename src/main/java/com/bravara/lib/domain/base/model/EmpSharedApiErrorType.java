/*
 * Fixed set of shared API error kinds, listed with UNKNOWN first so it has ordinal 0. @Keep stops
 * code shrinking from removing or renaming the constants.
 */
package com.bravara.lib.domain.base.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum EmpSharedApiErrorType {
    UNKNOWN,
    UNAUTHORIZED,
    TECHNICAL_ERROR,
    REQUEST_VALIDATION_FAILED,
    VALIDATION_FAILED,
    RESOURCE_NOT_FOUND,
    JOIN_CODE_VERIFICATION_FAILED,
    CREDIT_CARD_VERIFICATION_FAILED,
    PAYMENT_METHOD_NOT_ALLOWED,
    ORDER_ALREADY_CONFIRMED,
    ORDER_ALREADY_COMPLETED,
    TIMEOUT_WHILE_WAITING_FOR_ORDER_COMPLETION,
    ORDER_CUSTOMER_REFERENCE_INVALID,
    ORDER_CUSTOMER_REFERENCE_ALREADY_IN_USE;

    /**
     * Built once from values(); getEntries hands out this same read-only list, avoiding the array
     * copy that each values() call makes.
     */
    private static final EnumEntries<EmpSharedApiErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EmpSharedApiErrorType> getEntries() {
        return $ENTRIES;
    }
}
