/*
 * Value type for a history request that carries only an offset. The page size is fixed at 10, and
 * it appears in hashCode and toString without being a field.
 */
package app.chargingstations.model;

import app.storage.BuilderUtils;

public final class ChargingHistoryRequest {
    public final int offset;

    public ChargingHistoryRequest(int offset) {
        this.offset = offset;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChargingHistoryRequest)) {
            return false;
        }
        ChargingHistoryRequest chargingHistoryRequest = (ChargingHistoryRequest) other;
        return this.offset == chargingHistoryRequest.offset;
    }

    public int hashCode() {
        // The constant 10 is mixed in where a limit field would be; for example, offset 2 gives
        // 2*31 + 10 = 72.
        return Integer.hashCode(10) + (Integer.hashCode(this.offset) * 31);
    }

    public String toString() {
        return BuilderUtils.concatWithInt(this.offset, "ChargingHistoryRequest(offset=", ", limit=10)");
    }
}
