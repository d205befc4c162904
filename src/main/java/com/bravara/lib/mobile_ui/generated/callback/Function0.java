package com.bravara.lib.mobile_ui.generated.callback;

/**
 * The callback the data-binding compiler generates for a layout's lambda expression bound to a
 * Kotlin {@code () -> Unit} attribute: it passes the call on to its binding with the id of the
 * expression it stands for.
 */
public final class Function0 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final Listener mListener;
    final int mSourceId;

    public Function0(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public kotlin.Unit invoke() {
        mListener._internalCallbackInvoke(mSourceId);
        return kotlin.Unit.INSTANCE;
    }

    public interface Listener {
        void _internalCallbackInvoke(int sourceId);
    }
}
