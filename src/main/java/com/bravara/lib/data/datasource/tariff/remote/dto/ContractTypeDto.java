/*
 * Contract types for a tariff; Serializable and kept by name through shrinking.
 */
package com.bravara.lib.data.datasource.tariff.remote.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep()
public enum ContractTypeDto implements Serializable {
    CHARGED_BY_ENERGY_AND_MONTHLY_BASE_PRICE
}
