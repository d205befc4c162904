/*
 * Tariff groups for charging stations; @Keep holds the constant names through code shrinking.
 */
package com.bravara.lib.data.chargingstation.model.response;

import androidx.annotation.Keep;

@Keep()
public enum TariffGroupDto {
    NATIONAL_PLUG,
    AC_CHARGER_POWER_BASED,
    AC_CHARGER,
    AC_CHARGER_HIGH_POWER,
    WALLBOX,
    DC_CHARGER,
    HPC_CHARGER,
    NO_ENBW_PAYMENT
}
