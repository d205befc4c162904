package app.partner;

import app.sales.BrandedTelvoVanSwitchDetails;
import kotlin.coroutines.Continuation;

/**
 * Interface for storing and retrieving branded sales partner information.
 */
public interface BrandedTelvoVanStore {

    /**
     * Checks if a service partner is allowed.
     * @return True if service partner allowed, otherwise false
     */
    boolean isPartnerAllowed(String partner);

    /**
     * Saves a service partner
     * @param partner Name of service partner
     */
    void savePartner(String partner);

    /**
     * Gets the stored branded sales partner switch details.
     */
    Object getBrandedTelvoVanSwitchDetails(Continuation<? super BrandedTelvoVanSwitchDetails> continuation);

    /**
     * Deletes a stored branded sales Partner information
     */
    void clearPartner(String partner);

    /**
     * Checks if a service partner is active.
     * @return True if service partner is active
     */
    boolean isPartnerActive(String partner);
}
