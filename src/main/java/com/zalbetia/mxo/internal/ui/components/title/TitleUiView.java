package com.zalbetia.mxo.internal.ui.components.title;

import com.zalbetia.mxo.internal.ui.mvp.UiView;

/**
 * Specialized UI view that defines methods to set the title of containing activity.
 */
public interface TitleUiView extends UiView {
    /**
     * Sets the title string value from the string resource ID.
     *
     * @param resourceId id for resource holding title string.
     */
    void setTitleById(int resourceId);
}
