package app.period

import com.bravara.lib.data.tariffs.local.model.PeriodEntity
import com.bravara.lib.data.tariffs.local.model.PeriodTimeUnitEntity
import com.bravara.lib.data.tariffs.remote.model.PeriodDto
import com.bravara.lib.data.tariffs.remote.model.PeriodTimeUnitDto

/** The backend's contract period as the cache stores it. */
fun PeriodDto.toEntityPeriod(): PeriodEntity =
    PeriodEntity(
        amount = amount,
        unit = when (unit) {
            PeriodTimeUnitDto.DAY -> PeriodTimeUnitEntity.DAY
            PeriodTimeUnitDto.MONTH -> PeriodTimeUnitEntity.MONTH
            PeriodTimeUnitDto.YEAR -> PeriodTimeUnitEntity.YEAR
        }
    )
