/*
 * Holds a Context through its ContextHolder base together with a FeedbackSubject, both fixed at
 * construction.
 */
package app.feedback2;

import android.content.Context;

import app.base.ContextHolder;

import feedback.FeedbackSubject;

public final class StatusView extends ContextHolder {
    public final FeedbackSubject presenter;

    public StatusView(Context context, FeedbackSubject presenter) {
        super(context);
        this.presenter = presenter;
    }
}
