/*
 * Captures the twelve arguments of one AppUtils.contractInfo call in final fields, and each invoke
 * passes them back to that method with the composer from its first argument. Only flags is
 * transformed first; rank and the other values go through unchanged.
 */
package app.databank;

import app.ui.screens2.AppUtils;

/**
 * Composable restart lambda that re-invokes the info item with its captured arguments.
 */
public final class ContractInfoInvoker implements r50.d_2 {
    public final s3.r_2 context;
    public final String title;
    public final String subtitle;
    public final String message;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final d5.q0_2 paymentInfo;
    public final long amount;
    public final int count;
    public final r50.a_2 callback;
    /**
     * Bit mask that invoke ORs with 1 before handing it to d3.t_2.D; for example 4 becomes 5,
     * while 5 stays 5.
     */
    public final int flags;
    public final int rank;

    public ContractInfoInvoker(s3.r_2 context, String title, String subtitle, String message,
                                     boolean isEnabled, boolean isVisible, d5.q0_2 paymentInfo,
                                     long amount, int count, r50.a_2 callback, int flags, int rank) {
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.paymentInfo = paymentInfo;
        this.amount = amount;
        this.count = count;
        this.callback = callback;
        this.flags = flags;
        this.rank = rank;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The first argument must be a d3.n_2, otherwise this cast throws ClassCastException.
        d3.n_2 composer0 = (d3.n_2) composer;
        int changed1 = d3.t_2.D(flags | 1);
        AppUtils.contractInfo(context, title, subtitle, message, isEnabled, isVisible, paymentInfo, amount, count, callback, composer0, changed1, rank);
        return c50.f0_2.a;
    }
}
