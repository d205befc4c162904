/*
 * Contract for a filter controller. It reads and sets a Filter and a ThemeSetting, reports
 * loading, active state and title, sets the enabled, refreshing and expanded flags, offers five
 * Flows to observe, and can reset.
 */
package app.filter.contract;

import com.bravara.lib.domain.commons.filtering.Filter;

import app.settings2.ThemeSetting;

import kotlinx.coroutines.flow.Flow;

public interface FilterController {
    ThemeSetting getCurrentSettings();

    boolean isLoading();

    Flow observeItems();

    Flow observeErrors();

    String getTitle();

    Flow observeSelection();

    Filter getFilter();

    boolean isActive();

    Flow observeState();

    void setEnabled(boolean enabled);

    Flow observeEvents();

    void reset();

    void setRefreshing(boolean refreshing);

    void setExpanded(boolean expanded);

    void setSettings(ThemeSetting settings);

    void setFilter(Filter filter);
}
