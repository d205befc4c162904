/*
 * Value holder for a credits list and a discounts list. Equality, hash and text form all come from
 * both lists.
 */
package app.voucher;

import java.util.List;

public final class Wallet {
    public final List credits;
    public final List discounts;

    public Wallet(List credits, List discounts) {
        this.credits = credits;
        this.discounts = discounts;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Wallet) {
            Wallet other = (Wallet) o;
            // The lists are compared element by element, in order. A null credits list throws
            // NullPointerException here and in hashCode.
            if (credits.equals(other.credits) && discounts.equals(other.discounts)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, list hashes 2 and 5 give 2*31+5 = 67, while swapping the lists gives 5*31+2
        // = 157.
        int result = credits.hashCode() * 31;
        return discounts.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Wallet(credits=" + credits + ", discounts=" + discounts + ")";
    }
}
