/*
 * Listener for transition events: a finish signal and changes carrying a refresh priority.
 */
package app.transitions;

import androidx.transition.j0_2;

import app.events.EventListener;

import app.pointer.RefreshPriority;

public interface TransitionListener extends EventListener {
    void onFinish();

    void onTransitionChanged(j0_2 transition, RefreshPriority refreshPriority);
}
