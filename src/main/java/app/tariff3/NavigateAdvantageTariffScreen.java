/*
 * Immutable value for a navigation target that carries the advantage tariff to show and whether
 * the order flow is active. equals, hashCode and toString all use both fields, so two instances
 * with the same tariff and flag compare equal.
 */
package app.tariff3;

import app.tariff.Tariff;

public final class NavigateAdvantageTariffScreen implements TariffStateItem {
    public final Tariff advantageTariff;
    public final boolean isInOrderFlow;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateAdvantageTariffScreen)) {
            return false;
        }
        NavigateAdvantageTariffScreen navigateAdvantageTariffScreen = (NavigateAdvantageTariffScreen) obj;
        // advantageTariff must be non-null, because its equals is called directly. The cheap
        // boolean test runs first.
        return this.isInOrderFlow == navigateAdvantageTariffScreen.isInOrderFlow && this.advantageTariff.equals(navigateAdvantageTariffScreen.advantageTariff);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a true flag adds 1231 * 31 =
        // 38161 to the tariff's hash.
        return this.advantageTariff.hashCode() + (Boolean.hashCode(this.isInOrderFlow) * 31);
    }

    @Override
    public final String toString() {
        return "NavigateAdvantageTariffScreen(isInOrderFlow=" + this.isInOrderFlow + ", advantageTariff=" + this.advantageTariff + ")";
    }

    public NavigateAdvantageTariffScreen(boolean isInOrderFlow, Tariff advantageTariff) {
        this.isInOrderFlow = isInOrderFlow;
        this.advantageTariff = advantageTariff;
    }
}
