/*
 * States a tariff can be in, Serializable and kept by name through shrinking.
 */
package com.bravara.lib.data.datasource.tariff.remote.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep()
public enum TariffStateDto implements Serializable {
    ACTIVE,
    ACTIVE_TERMINATION_MARKED,
    BOOKED,
    ALTERNATIVE
}
