/* Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.ConfigUpdate (not served by the registry). */
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {

    public abstract Set<String> getUpdatedKeys();
}
