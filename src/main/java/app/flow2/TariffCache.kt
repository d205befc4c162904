package app.flow2

import com.bravara.lib.data.tariffs.local.model.TariffEntity
import kotlinx.coroutines.flow.MutableStateFlow

/** The last tariff list the backend sent (null until the first load). */
class TariffCache {
    val tariffs = MutableStateFlow<List<TariffEntity>?>(null)
}
