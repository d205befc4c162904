package com.zalbetia.mxo.internal.ui.mvp;

/**
 * Base contract for UI controllers (Activity / Fragment / UIComponent), defines the view attachment lifecycle.
 * Implementations will get invoked with {@link #attach(UiView)} and {@link #detach()}.
 */
public interface UiPresenter<T extends UiView> {
    /**
     * Tells the Presenter to attach with the View
     *
     * @param view UiView registered for attachment.
     */
    void attach(final T view);

    /**
     * Tells the Presenter to interact with UIView
     */
    void reattach();

    /**
     * Tells the Presenter to detach with the View
     */
    void detach();
}
