package app.flow2

import com.bravara.lib.data.tariffs.local.model.TariffEntity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The tariffs last loaded from the backend, kept in memory for the app's lifetime (one instance,
 * made by the DI for the tariffs repository). Null until the first successful load.
 */
class TariffCache {
    val tariffs: MutableStateFlow<List<TariffEntity>?> = MutableStateFlow(null)
}
