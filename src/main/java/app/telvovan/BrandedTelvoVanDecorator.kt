/*
 * Forwards each store call it overrides unchanged to the wrapped delegate, including the
 * suspending switch-details call, so results and thrown errors are exactly the delegate's.
 */
package app.telvovan

import app.partner.BrandedTelvoVanStore

class BrandedTelvoVanDecorator(private val delegate: BrandedTelvoVanStore) : BrandedTelvoVanStore {
    override fun clearPartner(email: String) = delegate.clearPartner(email)

    override fun isPartnerActive(email: String) = delegate.isPartnerActive(email)

    override fun isPartnerAllowed(email: String) = delegate.isPartnerAllowed(email)

    override fun savePartner(email: String) = delegate.savePartner(email)

    override suspend fun getBrandedTelvoVanSwitchDetails() = delegate.getBrandedTelvoVanSwitchDetails()
}
