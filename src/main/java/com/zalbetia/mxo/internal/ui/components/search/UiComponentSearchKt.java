package com.zalbetia.mxo.internal.ui.components.search;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Holds only static factories. The wildcard return type keeps the concrete ViewBinding hidden from
 * callers.
 */
public final class UiComponentSearchKt {
    /**
     * Returns a {@code UiComponentSearch} to normalise the behavior of the search input field.
     * <ul>
     * <li>{@link UiComponentSearch#getSearchText} retrieve the value entered by the user.</li>
     * <li>{@link UiComponentSearch#setSearchText} inserts a filter that the user can change.</li>
     * <li>{@link UiComponentSearch#setFilters} set the possible filters types and visualize hint text.</li>
     * <li>{@link UiComponentSearch#setHint} set hint text.</li>
     * <li>{@link UiComponentSearch#getHint} retrieve the current hint text.</li>
     * <li>{@code onSearch} stream of data with the value of the input filter.</li>
     * <li>{@code onFilterByType} stream of data to change the filter type.</li>
     * </ul>
     */
    public static final <T extends Fragment> UiComponentSearch<?> uiComponentSearch(final T fragment) {
        // A null fragment returns null, so callers must check the result. The fragment is not
        // passed on, so two calls give two separate instances.
        return (fragment == null) ? null : new UiComponentSearchImpl();
    }

    /**
     * Returns a {@code UiComponentSearch} to normalise the behavior of the search input field.
     * <ul>
     * <li>Retrieve the value entered by the user {@link UiComponentSearch#getSearchText}</li>
     * <li>Inserts a filter that the user can change {@link UiComponentSearch#setSearchText}</li>
     * <li>Set the possible filters types and visualize hint text {@link UiComponentSearch#setFilters}</li>
     * <li>Set hint text {@link UiComponentSearch#setHint}</li>
     * <li>Retrieve the current hint text {@link UiComponentSearch#getHint}</li>
     * <li>Stream of data with the value of the input filter {@code onSearch}</li>
     * <li>Stream of data to change the filter type {@code onFilterByType}</li>
     * </ul>
     */
    public static final <T extends Activity> UiComponentSearch<?> uiComponentSearch(final T activity) {
        // Same contract for an activity: null in gives null out, otherwise a new instance per
        // call.
        return (activity == null) ? null : new UiComponentSearchImpl();
    }
}
