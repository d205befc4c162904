package app.accessmanagement;

import android.content.Context;
import android.text.SpannableString;

import androidx.lifecycle.y_2;

import app.base.ContextHolder;
import app.feedback.send.FeedbackSendActionDispatcher;
import app.orderflow.stepper.ViewModelCallbackAdapter;
import app.session2.ThemeStore;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class AccountStateViewModel extends ContextHolder {

    public final y_2 lifecycleOwner;

    public final StateFlow spannableText;

    public final String key;

    public final FeedbackSendActionDispatcher actionDispatcher;

    public final ViewModelCallbackAdapter saveAction;

    public final ViewModelCallbackAdapter loadAction;

    public AccountStateViewModel(Context context, y_2 lifecycleOwner, String key, FeedbackSendActionDispatcher feedbackSendActionDispatcher, ViewModelCallbackAdapter saveAction, ViewModelCallbackAdapter loadAction) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
        this.key = key;
        this.actionDispatcher = feedbackSendActionDispatcher;
        this.saveAction = saveAction;
        this.loadAction = loadAction;
        // Eager sharing starts collecting at construction and runs until the scope passed as
        // lifecycleOwner ends. Readers see an empty SpannableString until the first theme value
        // arrives.
        this.spannableText = FlowKt.stateIn(new SwitchingFlow(ThemeStore.getCurrentPrineNo(), context, this, 0), lifecycleOwner, SharingStarted.Companion.getEagerly(), SpannableString.valueOf(""));
    }
}
