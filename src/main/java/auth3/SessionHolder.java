/*
 * Immutable pairing of a Session with an InstallationIdProvider; both are set once in the
 * constructor and exposed as final fields.
 */
package auth3;

import app.payment2.InstallationIdProvider;

import session.Session;

public final class SessionHolder {
    public final Session session;
    public final InstallationIdProvider bitSource;

    public SessionHolder(Session session, InstallationIdProvider bitSource) {
        this.session = session;
        this.bitSource = bitSource;
    }
}
