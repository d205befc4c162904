package com.zalbetia.mxo.internal.ui.components.navigation;

import com.zalbetia.mxo.internal.ui.mvp.UiView;

import java.util.Deque;

/**
 * {@code navigate} takes {@link NavigationDirection}s and displays the destination fragment.<br><br>
 * {@code close} closes the {@link NavigationUiView}.
 */
public interface NavigationUiView extends UiView {
    /**
     * Takes a whole deque of directions, so one call can carry several destinations.
     */
    void navigate(Deque<NavigationDirection> navigationDirection);
    void close();
}
