package com.zalbetia.mxo.internal.ui.components.search;

import com.zalbetia.mxo.internal.ui.binding.BindingScopeFragment;
import com.zalbetia.mxo.internal.ui.binding.ViewBinding;
import com.zalbetia.mxo.internal.ui.components.UiComponent;

import java.util.List;

import com.zalbetia.mxo.internal.ui.ContentDescription;

import kotlinx.coroutines.flow.Flow;

/**
 * User interface wrapper for a filtering feature<br>
 * <ul>
 * <li>{@link #getSearchText} retrieve the value entered by the user.</li>
 * <li>{@link #setSearchText} inserts a filter that the user can change.</li>
 * <li>{@link #setFilters} set filters types and visualize hint text.</li>
 * <li>{@link #setHint} set hint text.</li>
 * <li>{@link #getHint} retrieve the current hint text.</li>
 * <li>{@code onSearch} stream of data with the value of the input filter.</li>
 * <li>{@code onFilterByType} stream of data to change the filter type.</li>
 * </ul>
 */
public abstract class UiComponentSearch<T extends ViewBinding> extends BindingScopeFragment<T> implements UiComponent {

    /**
     * retrieve the value entered by the user.
     */
    public abstract String getSearchText();

    /**
     * inserts a filter that the user can change.
     */
    public abstract void setSearchText(String text);

    /**
     * set the possible filters types and visualize hint text.
     */
    public abstract void setFilters(List<String> filters);

    /**
     * set hint text.
     */
    public abstract void setHint(int hint);

    /**
     * retrieve the current hint text.
     */
    public abstract int getHint();

    /**
     * close filter input keyboard.
     */
    public abstract void closeKeyboard();

    /**
     *  stream of data with the value of the input filter.
     */
    public abstract Flow<String> onSearch();

    /**
     *  stream of data to change the filter type.
     */
    public abstract Flow<ContentDescription> onFilterByType();

}
