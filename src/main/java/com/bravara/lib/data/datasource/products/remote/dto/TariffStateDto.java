/*
 * Four tariff states, the same constants as StateDto, but Serializable and without serialized-name
 * annotations.
 */
package com.bravara.lib.data.datasource.products.remote.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public enum TariffStateDto implements Serializable {

    ACTIVE,
    ACTIVE_TERMINATION_MARKED,
    BOOKED,
    ALTERNATIVE
}
