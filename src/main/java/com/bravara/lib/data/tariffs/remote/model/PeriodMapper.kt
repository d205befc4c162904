package com.bravara.lib.data.tariffs.remote.model

import app.tariff.PeriodUnit
import com.bravara.lib.domain.tariffs.model.Period

/**
 * Maps a contract or termination period as the backend sends it to the domain's period; the
 * amount is kept and the unit is mapped by name.
 */
fun toDomainPeriod(period: PeriodDto): Period =
    Period(
        amount = period.amount,
        unit = when (period.unit) {
            PeriodTimeUnitDto.DAY -> PeriodUnit.DAY
            PeriodTimeUnitDto.MONTH -> PeriodUnit.MONTH
            PeriodTimeUnitDto.YEAR -> PeriodUnit.YEAR
        }
    )
