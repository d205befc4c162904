/*
 * Extends the admin-mode provider with a getter for its web cache.
 */
package com.quatato;

public interface AdminModeWebCache extends InteractionsRegionResponseAdminModeProvider {
    InteractionsDesignTimeWebCache getAdminModeWebCache();
}
