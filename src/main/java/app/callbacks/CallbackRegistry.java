/*
 * Keeps three shared static lists and lets any caller broadcast a transition state change to the
 * BaseFragment objects held in the callbacks list, in list order.
 */
package app.callbacks;

import java.util.ArrayList;

import app.base.BaseFragment;

public abstract class CallbackRegistry {
    public static final ArrayList pending = new ArrayList();
    /**
     * Every non-null element must be a BaseFragment, or notifyCallbacks throws ClassCastException
     * when it reaches it.
     */
    public static final ArrayList callbacks = new ArrayList();
    public static final ArrayList delayed = new ArrayList();

    // Forwards the transition state to every registered callback, skipping null entries.
    public static final void notifyCallbacks(int status, boolean enter, boolean animated){
        ArrayList callbacks = CallbackRegistry.callbacks;
        // The size is read once, so callbacks appended while the loop runs are not notified in
        // this pass.
        int size = callbacks.size();
        int index = 0;
        while(index < size){
            Object item = callbacks.get(index);
            index++;
            BaseFragment fragment = (BaseFragment)item;
            if(fragment != null){
                fragment.onTransitionStateChanged(status, enter, animated);
            }
        }
    }
}
