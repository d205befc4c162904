package app.charging.mapping;

import app.charging.PaymentMethod;

import kotlin.Pair;

import charging.cache.MobilityPaymentKind;

import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * Utility class for mapping mobility payment kinds to payment methods.
 */
public final class MobilityCardMapper {

    /**
     * Mapping from {@link MobilityPaymentKind} to {@link PaymentMethod}.
     */
    public static final Map<MobilityPaymentKind, PaymentMethod> mobilityCardMappings = MapsKt.mapOf(new Pair[] {
            new Pair(MobilityPaymentKind.MOBILITY_PLUS_CHARGE_CARD, PaymentMethod.MOBILITY_PLUS_CHARGE_CARD),
            new Pair(MobilityPaymentKind.REMOTE, PaymentMethod.REMOTE),
            new Pair(MobilityPaymentKind.AUTOCHARGE, PaymentMethod.AUTOCHARGE),
            new Pair(MobilityPaymentKind.OTHERS, PaymentMethod.OTHERS),
            new Pair(MobilityPaymentKind.UNKNOWN, PaymentMethod.UNKNOWN)
    });
}
