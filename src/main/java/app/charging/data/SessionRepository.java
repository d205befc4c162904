package app.charging.data;

import kotlin.coroutines.Continuation;
import j50.c_2;
import kotlinx.coroutines.flow.Flow;
import theme.ThemeMode;

/**
 * Loading, paging and syncing take a continuation and return Object; only observeSessions returns
 * a Flow directly.
 */
public interface SessionRepository {
    Object loadSessions(ThemeMode themeMode, Continuation continuation);

    Object loadSessionsPage(String pageKey, ThemeMode themeMode, c_2 continuation);

    Flow observeSessions();

    Object syncSessions(ThemeMode themeMode, Continuation continuation);
}
