/*
 * Holds three euro amounts (last invoice, last turnover and current balance) as an immutable value
 * with field-by-field equality, hashing and a readable string form.
 */
package app.charging.model;

import app.storage.BuilderUtils;

public final class BalanceOverview {
    public final double currentBalanceInEuro;
    public final double lastInvoiceAmountInEuro;
    public final double lastTurnoverAmountInEuro;

    public BalanceOverview(double lastInvoiceAmountInEuro, double lastTurnoverAmountInEuro, double currentBalanceInEuro) {
        this.lastInvoiceAmountInEuro = lastInvoiceAmountInEuro;
        this.lastTurnoverAmountInEuro = lastTurnoverAmountInEuro;
        this.currentBalanceInEuro = currentBalanceInEuro;
    }

    /**
     * Double.compare is used instead of ==, so NaN counts as equal to NaN and 0.0 counts as
     * different from -0.0, which keeps equals consistent with Double.hashCode.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BalanceOverview)) {
            return false;
        }
        BalanceOverview balanceOverview = (BalanceOverview) obj;
        return Double.compare(this.lastInvoiceAmountInEuro, balanceOverview.lastInvoiceAmountInEuro) == 0 && Double.compare(this.lastTurnoverAmountInEuro, balanceOverview.lastTurnoverAmountInEuro) == 0 && Double.compare(this.currentBalanceInEuro, balanceOverview.currentBalanceInEuro) == 0;
    }

    public final int hashCode() {
        // Folds the fields in constructor order: (invoice*31 + turnover)*31 + current, using each
        // field's Double hash.
        return Double.hashCode(this.currentBalanceInEuro) + (Double.hashCode(this.lastInvoiceAmountInEuro) * 31 + Double.hashCode(this.lastTurnoverAmountInEuro)) * 31;
    }

    public final String toString() {
        StringBuilder builder = BuilderUtils.newBuilderDouble("BalanceOverview(lastInvoiceAmountInEuro=", this.lastInvoiceAmountInEuro, ", lastTurnoverAmountInEuro=");
        builder.append(this.lastTurnoverAmountInEuro);
        builder.append(", currentBalanceInEuro=");
        builder.append(this.currentBalanceInEuro);
        builder.append(")");
        return builder.toString();
    }
}
