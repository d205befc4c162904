package period

import app.tariff.PeriodUnit
import com.bravara.lib.data.tariffs.local.model.PeriodEntity
import com.bravara.lib.data.tariffs.local.model.PeriodTimeUnitEntity
import com.bravara.lib.domain.tariffs.model.Period

/**
 * Maps a stored contract or termination period to the domain's period; the amount is kept and the
 * unit is mapped by name.
 */
object PeriodMapper {
    @JvmStatic
    fun toPeriod(period: PeriodEntity): Period =
        Period(
            amount = period.amount,
            unit = when (period.unit) {
                PeriodTimeUnitEntity.DAY -> PeriodUnit.DAY
                PeriodTimeUnitEntity.MONTH -> PeriodUnit.MONTH
                PeriodTimeUnitEntity.YEAR -> PeriodUnit.YEAR
            }
        )
}
