package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.bravara.lib.data.tariffs.remote.model.PeriodDto
import com.google.gson.annotations.SerializedName

/**
 * Product termination period dto of order flow tariff dto.
 *
 * @property minContractPeriod the minimum contract period.
 * @property terminationPeriod the termination period.
 */
@Keep
data class OrderFlowTariffTerminationDto(
    @SerializedName("minContractPeriod") val minContractPeriod: PeriodDto,
    @SerializedName("terminationPeriod") val terminationPeriod: PeriodDto
)
