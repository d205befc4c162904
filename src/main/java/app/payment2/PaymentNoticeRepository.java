/*
 * Exposes the payment notice DataStore's data as a Flow, and keeps the Context it was built from;
 * PAYMENT_NOTICE_SHOWN_KEY names the stored notice flag.
 */
package app.payment2;

import android.content.Context;

import app.dispatch7.NamedKey;

import androidx.datastore.core.DataStore;

import app.stream.MappedFlow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PaymentNoticeRepository {
    public static final NamedKey PAYMENT_NOTICE_SHOWN_KEY = new NamedKey("payment_method_notice_shown");
    public final Context context;
    public final Flow dataFlow;

    public PaymentNoticeRepository(Context context) {
        this.context = context;
        // The store's data flow is wrapped in MappedFlow, and distinctUntilChanged drops any
        // emission equal to the one before it.
        this.dataFlow = FlowKt.distinctUntilChanged(new MappedFlow(PaymentNoticeDataStoreKtKt.getPaymentNoticeDataStore(context).getData(), 4));
    }
}
