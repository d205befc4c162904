/*
 * Holds one RemoteConfig, set in the constructor and never reassigned.
 */
package app.session3;

import app.config2.RemoteConfig;

public final class SessionHolder {
    public final RemoteConfig session;

    public SessionHolder(RemoteConfig remoteconfig)
    {
        session = remoteconfig;
    }
}
