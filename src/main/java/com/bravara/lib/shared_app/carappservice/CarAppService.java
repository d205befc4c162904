package com.bravara.lib.shared_app.carappservice;

import android.content.pm.ApplicationInfo;

import androidx.car.app.Session;
import androidx.car.app.validation.HostValidator;

/**
 * The Android Auto entry: each car session starts at the points of interest menu
 * ({@link CarAppSession}).
 */
public final class CarAppService extends androidx.car.app.CarAppService {

    /**
     * A debuggable build accepts every host; a release build only the hosts of the car app
     * library's allow-list.
     */
    @Override
    public HostValidator createHostValidator() {
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return HostValidator.ALLOW_ALL_HOSTS_VALIDATOR;
        }
        return new HostValidator.Builder(getApplicationContext())
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build();
    }

    @Override
    public Session onCreateSession() {
        return new CarAppSession();
    }
}
