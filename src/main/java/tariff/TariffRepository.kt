package tariff

import app.tariff.BookOrChangeTariffData
import app.tariff.Tariff
import app.tariff.TariffsWithPaymentMethods
import com.bravara.lib.domain.tariffs.model.BookTariffResponse
import kotlinx.coroutines.flow.Flow

/**
 * The tariffs of the user (cached) and of a partner program, and the booking of a tariff.
 */
interface TariffRepository {
    suspend fun fetchPaymentMethods(country: String): List<Tariff>?

    suspend fun getAllTariffsAndPaymentMethods(country: String): TariffsWithPaymentMethods?

    suspend fun loadTariffs(): List<Tariff>?

    fun observeTariffs(): Flow<List<Tariff>?>

    suspend fun selectTariff(data: BookOrChangeTariffData): BookTariffResponse?
}
