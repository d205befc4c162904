package app.accessmanagement;

import android.content.Context;
import android.text.SpannableString;

import kotlinx.coroutines.CoroutineScope;

import app.base.ContextHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.session2.ThemeStore;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class AccountStateViewModel extends ContextHolder {

    public final CoroutineScope lifecycleOwner;

    public final StateFlow spannableText;

    public final String key;

    public final Function0<Unit> actionDispatcher;

    public final Function1<String, Unit> saveAction;

    public final Function1<String, Unit> loadAction;

    public AccountStateViewModel(Context context, CoroutineScope lifecycleOwner, String key, Function0<Unit> feedbackSendActionDispatcher, Function1<String, Unit> saveAction, Function1<String, Unit> loadAction) {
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
