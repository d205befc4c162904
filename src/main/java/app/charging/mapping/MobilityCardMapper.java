package app.charging.mapping;

import app.charging.PaymentMethod;

import c50.l_2;

import charging.cache.MobilityPaymentKind;

import d50.b0_2;

/**
 * Utility class for mapping mobility payment kinds to payment methods.
 */
public final class MobilityCardMapper {

    /**
     * Mapping from {@link MobilityPaymentKind} to {@link PaymentMethod}.
     */
    public static final Object mobilityCardMappings = b0_2.F(new l_2[] {
            new l_2(MobilityPaymentKind.MOBILITY_PLUS_CHARGE_CARD, PaymentMethod.MOBILITY_PLUS_CHARGE_CARD),
            new l_2(MobilityPaymentKind.REMOTE, PaymentMethod.REMOTE),
            new l_2(MobilityPaymentKind.AUTOCHARGE, PaymentMethod.AUTOCHARGE),
            new l_2(MobilityPaymentKind.OTHERS, PaymentMethod.OTHERS),
            new l_2(MobilityPaymentKind.UNKNOWN, PaymentMethod.UNKNOWN)
    });
}
