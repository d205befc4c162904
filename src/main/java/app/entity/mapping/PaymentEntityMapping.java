/*
 * Fills five ordinal-indexed int tables once, at class load, one for each nested enum of
 * PaymentMethodEntity and ProfileEntity. Each table maps a constant's ordinal to a small case
 * number. Every table is sized from its enum's values(), numbers its listed constants from 1 in
 * the order they are assigned, and leaves every unlisted constant at 0. Each table gets its own
 * numbering, so the same name can map to different numbers in different tables.
 */
package app.entity.mapping;

import com.bravara.lib.data.datasource.profile.model.PaymentMethodEntity;
import com.bravara.lib.data.datasource.profile.model.ProfileEntity;

// Ordinal lookup tables for switches over the payment method and profile entity enums
public abstract class PaymentEntityMapping {
    public static final int[] $SwitchMap$com$enbw$lib$data$datasource$profile$model$PaymentMethodEntity$SubTypeEntity;
    public static final int[] $SwitchMap$com$enbw$lib$data$datasource$profile$model$PaymentMethodEntity$TypeEntity;
    public static final int[] $SwitchMap$com$enbw$lib$data$datasource$profile$model$ProfileEntity$StatusTypeEntity;
    public static final int[] $SwitchMap$com$enbw$lib$data$datasource$profile$model$ProfileEntity$EndUserTypeEntity;
    public static final int[] $SwitchMap$com$enbw$lib$data$datasource$profile$model$ProfileEntity$RoleEntity;

    static {
        // SubTypeEntity runs from SEPA 1 to AMEX 6. For example, reading the slot at
        // PAYPAL.ordinal() gives 4.
        int[] iArr = new int[PaymentMethodEntity.SubTypeEntity.values().length];
        iArr[PaymentMethodEntity.SubTypeEntity.SEPA.ordinal()] = 1;
        iArr[PaymentMethodEntity.SubTypeEntity.VISA.ordinal()] = 2;
        iArr[PaymentMethodEntity.SubTypeEntity.MASTER.ordinal()] = 3;
        iArr[PaymentMethodEntity.SubTypeEntity.PAYPAL.ordinal()] = 4;
        iArr[PaymentMethodEntity.SubTypeEntity.ONINVOICE.ordinal()] = 5;
        iArr[PaymentMethodEntity.SubTypeEntity.AMEX.ordinal()] = 6;
        $SwitchMap$com$enbw$lib$data$datasource$profile$model$PaymentMethodEntity$SubTypeEntity = iArr;
        // TypeEntity is numbered separately: PAYPAL is 3 here but 4 in the SubTypeEntity table, so
        // the two tables can't stand in for each other.
        int[] iArr2 = new int[PaymentMethodEntity.TypeEntity.values().length];
        iArr2[PaymentMethodEntity.TypeEntity.ELV.ordinal()] = 1;
        iArr2[PaymentMethodEntity.TypeEntity.CREDITCARD.ordinal()] = 2;
        iArr2[PaymentMethodEntity.TypeEntity.PAYPAL.ordinal()] = 3;
        iArr2[PaymentMethodEntity.TypeEntity.ONINVOICE.ordinal()] = 4;
        $SwitchMap$com$enbw$lib$data$datasource$profile$model$PaymentMethodEntity$TypeEntity = iArr2;
        // Only three status constants get a number, and any StatusTypeEntity constant not listed
        // here reads 0.
        int[] iArr3 = new int[ProfileEntity.StatusTypeEntity.values().length];
        iArr3[ProfileEntity.StatusTypeEntity.EXPIRED_CONTRACT.ordinal()] = 1;
        iArr3[ProfileEntity.StatusTypeEntity.FAILED_PAYMENT_METHOD.ordinal()] = 2;
        iArr3[ProfileEntity.StatusTypeEntity.EXPIRED_PAYMENT_METHOD.ordinal()] = 3;
        $SwitchMap$com$enbw$lib$data$datasource$profile$model$ProfileEntity$StatusTypeEntity = iArr3;
        // Reordering these assignments changes which case number, and so which branch, each
        // end-user type reaches.
        int[] iArr4 = new int[ProfileEntity.EndUserTypeEntity.values().length];
        iArr4[ProfileEntity.EndUserTypeEntity.COMPANY.ordinal()] = 1;
        iArr4[ProfileEntity.EndUserTypeEntity.PRIVATE.ordinal()] = 2;
        iArr4[ProfileEntity.EndUserTypeEntity.PUBLIC.ordinal()] = 3;
        iArr4[ProfileEntity.EndUserTypeEntity.UNSPECIFIED.ordinal()] = 4;
        iArr4[ProfileEntity.EndUserTypeEntity.FLEET.ordinal()] = 5;
        $SwitchMap$com$enbw$lib$data$datasource$profile$model$ProfileEntity$EndUserTypeEntity = iArr4;
        // Slots are indexed by ordinal(), so reordering RoleEntity constants needs no change here,
        // but a new constant reads 0 until a line for it is added.
        int[] iArr5 = new int[ProfileEntity.RoleEntity.values().length];
        iArr5[ProfileEntity.RoleEntity.OWNER.ordinal()] = 1;
        iArr5[ProfileEntity.RoleEntity.PARTICIPANT_LEVEL_1.ordinal()] = 2;
        iArr5[ProfileEntity.RoleEntity.PARTICIPANT_LEVEL_2.ordinal()] = 3;
        $SwitchMap$com$enbw$lib$data$datasource$profile$model$ProfileEntity$RoleEntity = iArr5;
    }
}
