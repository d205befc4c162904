/*
 * Value holder that pairs a list of banner data with a tariff-active flag; equality, hash and text
 * all use both fields.
 */
package app.tariff2;

import java.util.ArrayList;

public final class TariffStateInfoBanner {
    public final ArrayList data;
    public final boolean isTariffActive;

    public TariffStateInfoBanner(ArrayList data, boolean isTariffActive) {
        this.isTariffActive = isTariffActive;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TariffStateInfoBanner)) {
            return false;
        }
        TariffStateInfoBanner tariffStateInfoBanner = (TariffStateInfoBanner) obj;
        // data must be non-null, because equals and hashCode call it directly and a null list
        // would throw NullPointerException.
        return this.isTariffActive == tariffStateInfoBanner.isTariffActive && this.data.equals(tariffStateInfoBanner.data);
    }

    @Override
    public final int hashCode() {
        // The hash is the list hash plus 31 times the flag hash, so the flag's hash is weighted by
        // 31.
        return this.data.hashCode() + (Boolean.hashCode(this.isTariffActive) * 31);
    }

    @Override
    public final String toString() {
        return "TariffStateInfoBanner(isTariffActive=" + this.isTariffActive + ", data=" + this.data + ")";
    }
}
