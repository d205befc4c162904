/*
 * Immutable value holding the two acceptance flags of an order confirmation; equality, hash and
 * text form all derive from both fields.
 */
package checkout;

public final class ConfirmOrderRequest{
    public final boolean termsAndConditionsAccepted;
    public final boolean valueReplacementWaiverAccepted;

    public ConfirmOrderRequest(boolean termsAndConditionsAccepted, boolean valueReplacementWaiverAccepted) {
        this.termsAndConditionsAccepted = termsAndConditionsAccepted;
        this.valueReplacementWaiverAccepted = valueReplacementWaiverAccepted;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof ConfirmOrderRequest)) {
            return false;
        }
        // The flags are compared in order, so equality holds only when both match.
        if(this.termsAndConditionsAccepted != ((ConfirmOrderRequest)obj).termsAndConditionsAccepted) {
            return false;
        }
        return this.valueReplacementWaiverAccepted == ((ConfirmOrderRequest)obj).valueReplacementWaiverAccepted;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the first hash plus the second. Boolean.hashCode gives 1231 for true
        // and 1237 for false, so (true, false) hashes to 39398.
        return (Boolean.hashCode(this.termsAndConditionsAccepted) * 0x1F)
                + Boolean.hashCode(this.valueReplacementWaiverAccepted);
    }

    @Override
    public final String toString() {
        return "ConfirmOrderRequest(termsAndConditionsAccepted=" + this.termsAndConditionsAccepted +
                ", valueReplacementWaiverAccepted=" + this.valueReplacementWaiverAccepted + ')';
    }
}
