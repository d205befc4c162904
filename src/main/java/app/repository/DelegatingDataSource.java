/*
 * Implements SessionRepository by forwarding each call unchanged to the delegate given at
 * construction. It adds no caching, mapping or error handling. Results, suspension and exceptions
 * are therefore whatever the delegate produces, and the caller's Continuation is passed straight
 * through.
 */
package app.repository;

import app.charging.data.SessionRepository;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import theme.ThemeMode;

public final class DelegatingDataSource implements SessionRepository {

    public final SessionRepository delegate;

    public DelegatingDataSource(SessionRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Flow observeSessions() {
        return this.delegate.observeSessions();
    }

    @Override
    public final Object loadSessions(ThemeMode themeMode, Continuation continuation) {
        return this.delegate.loadSessions(themeMode, continuation);
    }

    @Override
    public final Object syncSessions(ThemeMode themeMode, Continuation continuation) {
        return this.delegate.syncSessions(themeMode, continuation);
    }

    @Override
    public final Object loadSessionsPage(String str, ThemeMode themeMode, Continuation continuation) {
        return this.delegate.loadSessionsPage(str, themeMode, continuation);
    }
}
