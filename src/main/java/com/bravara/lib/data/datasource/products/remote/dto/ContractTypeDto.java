/*
 * Single-value contract type enum; @Keep stops code shrinking from renaming the constant.
 */
package com.bravara.lib.data.datasource.products.remote.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public enum ContractTypeDto implements Serializable {
    CHARGED_BY_ENERGY_AND_MONTHLY_BASE_PRICE
}
