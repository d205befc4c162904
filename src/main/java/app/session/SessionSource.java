/*
 * Session contract: returns a ThemeMode, takes a session id, and exposes a state Flow.
 */
package app.session;

import theme.ThemeMode;

import kotlinx.coroutines.flow.Flow;

public interface SessionSource {
    ThemeMode getRepository();

    void setSessionId(String sessionId);

    Flow observeState();
}
