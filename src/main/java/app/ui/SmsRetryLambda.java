/*
 * Holds one deferred action that takes no arguments and works on a stored payload and an int,
 * picked by kind. Kind 0 passes the int to a function, kind 1 builds a retry log message, kind 2
 * creates a pager state starting at that index, kind 3 removes a stream id from a connection's
 * pending set, and any other kind looks up the text layout line for an offset.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import app.common.Unit;
import app.functions.Function0;
import app.navstate.ItemEvent;
import app.pager.PagerState;
import app.stream.ConnectionListener;
import app.stream.StreamConnection;
import app.textfield.TextFieldValueLayout;
import app.ui7.AppUiUtils;

public final class SmsRetryLambda implements Function0 {
    public final int kind;
    public final Object payload;
    public final int attempt;

    public SmsRetryLambda(int attempt, Object payload, int kind) {
        this.kind = kind;
        this.attempt = attempt;
        this.payload = payload;
    }

    /**
     * Same as the first constructor with the first two parameters swapped, so either argument
     * order selects the same fields.
     */
    public SmsRetryLambda(Object payload, int attempt, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.attempt = attempt;
    }

    /**
     * The listener is not stored; this overload only fixes kind 3.
     */
    public SmsRetryLambda(StreamConnection payload, int attempt, ConnectionListener unused) {
        this.kind = 3;
        this.payload = payload;
        this.attempt = attempt;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.payload).invoke(this.attempt);
                return Unit.INSTANCE;
            case 1:
                // The count is shown one-based, so attempt 0 reads "attempt 1".
                return "Retrying SMS validation (attempt " + (this.attempt + 1) + ") for " + ((AppUiUtils) this.payload);
            case 2:
                int initialIndex = this.attempt;
                Function0 provider = (Function0) this.payload;
                return new PagerState(initialIndex, 0.0f, provider);
            case 3:
                StreamConnection connection = (StreamConnection) this.payload;
                int id = this.attempt;
                // Locks the connection itself, so this removal is serialised with any other code
                // that synchronizes on the same connection object.
                synchronized (connection) {
                    connection.pendingStreamIds.remove(id);
                }
                return Unit.INSTANCE;
            default:
                TextFieldValueLayout textFieldValueLayoutTransform = (TextFieldValueLayout) this.payload;
                int pos = this.attempt;
                return ((ItemEvent) textFieldValueLayoutTransform.layoutResult).layout.lineForOffset(pos);
        }
    }
}
