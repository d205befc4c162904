/*
 * Bundles a context, a coroutine scope, a key and three callbacks (close with no argument, success
 * and failure each with a String) for an account-state screen. It also exposes spannableText, a
 * StateFlow of SpannableString built by SwitchingFlow mode 0 from ThemeStore's current theme
 * number flow, using the context and this object.
 */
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

    public final CoroutineScope scope;

    /**
     * Each value comes from a StateCollector in mode 0 that receives both the context and this
     * view model.
     */
    public final StateFlow spannableText;

    public final String key;

    public final Function0<Unit> closeAction;

    public final Function1<String, Unit> successAction;

    public final Function1<String, Unit> failureAction;

    /**
     * The scope must outlive every reader of spannableText, because the flow is shared in it.
     */
    public AccountStateViewModel(Context context, CoroutineScope scope, String key, Function0<Unit> closeAction, Function1<String, Unit> successAction, Function1<String, Unit> failureAction) {
        super(context);
        this.scope = scope;
        this.key = key;
        this.closeAction = closeAction;
        this.successAction = successAction;
        this.failureAction = failureAction;
        // Eager sharing starts collecting at construction and runs until the given scope
        // ends. Readers see an empty SpannableString until the first theme value
        // arrives.
        this.spannableText = FlowKt.stateIn(new SwitchingFlow(ThemeStore.getCurrentPrineNo(), context, this, 0), scope, SharingStarted.Companion.getEagerly(), SpannableString.valueOf(""));
    }
}
