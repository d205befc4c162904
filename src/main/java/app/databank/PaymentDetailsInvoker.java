/*
 * Captures the fourteen arguments of one AppUtils.paymentDetails call and passes them back from
 * invoke together with the composer from its first argument. Before the call, flags is ORed with 1
 * and then passed through d3.t_2.D, rank goes through d3.t_2.D as is, and extraFlags is forwarded
 * untouched.
 */
package app.databank;

import app.ui.screens2.AppUtils;

/**
 * Composable restart lambda that re-invokes the details item with its captured arguments.
 */
public final class PaymentDetailsInvoker implements r50.d_2 {
    public final s3.r_2 context;
    public final String title;
    public final String subtitle;
    public final String message;
    public final String label;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final d5.q0_2 paymentInfo;
    public final long amount;
    public final int count;
    public final r50.a_2 callback;
    /**
     * invoke sets bit 0 before conversion; for example flags 8 becomes 9, while an odd value such
     * as 3 stays 3.
     */
    public final int flags;
    public final int rank;
    public final int extraFlags;

    public PaymentDetailsInvoker(s3.r_2 context, String title, String subtitle, String message,
                                String label, boolean isEnabled, boolean isVisible, d5.q0_2 paymentInfo,
                                long amount, int count, r50.a_2 callback, int flags, int rank, int extraFlags) {
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.label = label;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.paymentInfo = paymentInfo;
        this.amount = amount;
        this.count = count;
        this.callback = callback;
        this.flags = flags;
        this.rank = rank;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        d3.n_2 composer0 = (d3.n_2) composer;
        int changed1 = d3.t_2.D(flags | 1);
        int changed2 = d3.t_2.D(rank);
        // The two converted values follow the composer, with extraFlags as the last argument.
        AppUtils.paymentDetails(context, title, subtitle, message, label, isEnabled, isVisible, paymentInfo, amount, count, callback, composer0, changed1, changed2, extraFlags);
        return c50.f0_2.a;
    }
}
