/*
 * Single DisposableHandle implementation in which kind, fixed at construction, picks the
 * registration on owner that dispose undoes for payload. Depending on kind, dispose removes back
 * callbacks, listeners, lifecycle observers, component callbacks, navigator entries or pending and
 * keyed requests. Other kinds remove a fragment found by a tag, emit and clear a held timestamp,
 * or detach a view's listeners once its use count reaches zero. Owner and payload are typed as
 * Object, so a kind given the wrong types fails with ClassCastException when dispose runs.
 */
package app.ui3;

import android.content.Context;
import android.view.View;

import androidx.core.view.c1_2;
import androidx.core.view.q_2;
import androidx.core.view.t0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;

import app.coroutines2.DisposableHandle;
import app.coroutines2.MutableValueHolder;
import app.coroutines2.ValueHolder;
import app.dispatch3.NavBackStackEntry;
import app.dispatch5.ObserverDispatcher;
import app.dispatch6.ArrayContent;
import app.layout2.ComposeViewDisposer;
import app.merge.SheetContent;
import app.model2.LongHolder;
import app.model2.Timestamp;
import app.navigation.compose.ComposeNavigator;
import app.navigation.compose.EntryObserver;
import app.navigation2.BackHandlerRegistrar;
import app.support2.PageRequest;
import app.support2.PendingRequest;
import app.support2.RequestBucket;
import app.support2.RequestEntry;
import app.support2.RequestKey;
import app.support2.RequestValue;
import app.ui13.ComponentCallbacksAdapter;
import app.ui13.ComponentCallbacksListener;
import app.ui4.SharedFlowHolder;

import g8.LifecycleListener;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

public final class DisposeHandle implements DisposableHandle {
    // Selects which registration on owner is undone for payload when disposed.
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Callers must pair kind with matching owner and payload types, and every kind above 16 takes
     * the ComposeViewDisposer path.
     */
    public DisposeHandle(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void dispose() {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ((BackHandlerRegistrar) owner).removeCallback((ReceiverCallback) payload);
                return;
            case 1:
                ((BackHandlerRegistrar) owner).removeCallback((ChannelBackCallback) payload);
                return;
            case 2:
                ((SheetContent) owner).listeners.remove(payload);
                return;
            case 3:
                ((f0_2) ((NavBackStackEntry) owner).stateHolder.registry).c((EntryObserver) payload);
                return;
            case 4:
                // Removes from the navigator's entries each back stack entry in the list the owner
                // holds at the moment dispose runs.
                for (NavBackStackEntry entry : (List<NavBackStackEntry>) ((ValueHolder) owner).getValue()) {
                    ((ComposeNavigator) payload).getEntries().remove(entry);
                }
                return;
            case 5:
                {
                    k1_2 fragmentManager = (k1_2) owner;
                    // Nothing is removed when fragmentManager.W() returns true or when K finds no
                    // fragment for the payload string.
                    if (!fragmentManager.W()) {
                        i0_2 fragment = fragmentManager.K((String) payload);
                        if (fragment != null) {
                            a_2 transaction = new a_2(fragmentManager);
                            transaction.m(fragment);
                            transaction.j(true, true);
                        }
                    }
                    return;
                }
            case 6:
                {
                    MutableValueHolder holder = (MutableValueHolder) owner;
                    // The held timestamp is wrapped in a LongHolder and emitted through tryEmit2
                    // when a flow holder was given, then cleared. A second dispose therefore emits
                    // nothing, and a null payload drops the timestamp without emitting it.
                    Timestamp timestamp = (Timestamp) holder.getValue();
                    if (timestamp != null) {
                        LongHolder longHolder = new LongHolder(timestamp);
                        SharedFlowHolder flowHolder = (SharedFlowHolder) payload;
                        if (flowHolder != null) {
                            flowHolder.tryEmit2(longHolder);
                        }
                        holder.setValue(null);
                    }
                    return;
                }
            case 7:
                {
                    ((ArrayContent) owner).listeners.remove((Function1) payload);
                    return;
                }
            case 8:
                ((b1_2) owner).i((ObserverDispatcher) payload);
                return;
            case 9:
                {
                    RequestBucket bucket = (RequestBucket) owner;
                    PendingRequest pending = (PendingRequest) payload;
                    bucket.requests.remove(pending);
                    return;
                }
            case 10:
                {
                    PageRequest pageRequest = (PageRequest) owner;
                    PageRequest request = (PageRequest) payload;
                    pageRequest.pendingRequests.remove(request);
                    return;
                }
            case 11:
                {
                    PageRequest pageRequest = (PageRequest) owner;
                    RequestEntry entry = (RequestEntry) payload;
                    pageRequest.getClass();
                    // The key is read from the entry's value as it stands at dispose time, and a
                    // null value leaves keyedRequests unchanged.
                    RequestValue value = (RequestValue) entry.valueHolder.getValue();
                    if (value != null) {
                        RequestKey key = value.key;
                        pageRequest.keyedRequests.remove(key);
                    }
                    return;
                }
            case 12:
                {
                    PageRequest pageRequest = (PageRequest) owner;
                    RequestKey key = (RequestKey) payload;
                    pageRequest.keyedRequests.remove(key);
                    return;
                }
            case 13:
                ((d0_2) owner).getLifecycle().c((LifecycleListener) payload);
                return;
            case 14:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacksListener) payload);
                return;
            case 15:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacksAdapter) payload);
                return;
            case 16:
                ((d0_2) owner).getLifecycle().c((q_2) payload);
                return;
            default:
                {
                    // With refCount 2, the first dispose leaves 1 and changes nothing, and the
                    // second reaches 0 and detaches the view's listeners, including the disposer's
                    // attach listener.
                    ComposeViewDisposer disposer = (ComposeViewDisposer) owner;
                    View view = (View) payload;
                    // Listeners are only detached once the last user is gone.
                    if (--disposer.refCount == 0) {
                        WeakHashMap tagMap = c1_2.a;
                        t0_2.l(view, null);
                        c1_2.u(view, null);
                        view.removeOnAttachStateChangeListener(disposer.attachListener);
                    }
                    return;
                }
        }
    }
}
