package app.charging.data;

import h50.d_2;
import j50.c_2;
import kotlinx.coroutines.flow.Flow;
import theme.ThemeMode;

/**
 * Loading, paging and syncing take a continuation and return Object; only observeSessions returns
 * a Flow directly.
 */
public interface SessionRepository {
    Object loadSessions(ThemeMode themeMode, d_2 continuation);

    Object loadSessionsPage(String pageKey, ThemeMode themeMode, c_2 continuation);

    Flow observeSessions();

    Object syncSessions(ThemeMode themeMode, d_2 continuation);
}
