package app.filter.contract;

import com.bravara.lib.domain.commons.filtering.Filter;

import app.settings2.ThemeSetting;

import kotlinx.coroutines.flow.Flow;

/**
 * Contract for one filter's state, with plain getters and setters alongside flows for items,
 * errors, selection, state and events.
 */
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

    void setEnabled(boolean fEnabled);

    Flow observeEvents();

    void reset();

    void setRefreshing(boolean fRefreshing);

    void setExpanded(boolean fExpanded);

    void setSettings(ThemeSetting ThemeSetting);

    void setFilter(Filter Filter);
}
