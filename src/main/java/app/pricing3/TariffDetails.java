/*
 * Holds an EcoPermissionsRepository and an AppRemoteConfig supplied at construction. Both are
 * public final fields, and the class declares no other members.
 */
package app.pricing3;

import app.remoteconfig.AppRemoteConfig;

import app.upload.EcoPermissionsRepository;

public final class TariffDetails {
    public final EcoPermissionsRepository ecoPermissionsRepository;
    public final AppRemoteConfig appRemoteConfig;

    public TariffDetails(EcoPermissionsRepository ecoPermissionsRepository, AppRemoteConfig appRemoteConfig) {
        super();
        this.ecoPermissionsRepository = ecoPermissionsRepository;
        this.appRemoteConfig = appRemoteConfig;
    }
}
