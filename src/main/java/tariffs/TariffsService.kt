package tariffs

import tariff.TariffRepository

/**
 * The tariff service the graph shares (singleton key 123): the tariff use cases reach the tariff
 * repository through [api].
 */
class TariffsService(@JvmField val api: TariffRepository)
