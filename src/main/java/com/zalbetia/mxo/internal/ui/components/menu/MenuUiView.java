/*
 * View contract that receives the list of menu items to show.
 */
package com.zalbetia.mxo.internal.ui.components.menu;

import com.zalbetia.mxo.internal.ui.mvp.UiView;

import java.util.List;

public interface MenuUiView extends UiView {

    void setMenuItems(final List<MenuItem> menuItems);
}
