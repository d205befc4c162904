package com.bravara.lib.mobile_ui.orderflow.ui.summary;

/**
 * Maps the DocumentTypes of the Order-Summary screen to switch indices.
 */
public abstract class OrderFlowSummarySwitchMap {
    /**
     * Indexed by LegalDocumentType ordinal: TERMS holds 1, CANCELLATION 2, DATA_PROTECTION 3, and any
     * constant not listed here stays 0.
     */
    public static final int[] $SwitchMap$com$enbw$lib$mobile_ui$orderflow$ui$summary$OrderFlowSummaryViewModel$DocumentType;

    static {
        int[] iArr = new int[OrderFlowSummaryViewModel.LegalDocumentType.values().length];
        $SwitchMap$com$enbw$lib$mobile_ui$orderflow$ui$summary$OrderFlowSummaryViewModel$DocumentType = iArr;
        // Each entry has its own try, so a missing constant only leaves its own slot at 0.
        try {
            iArr[OrderFlowSummaryViewModel.LegalDocumentType.TERMS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$orderflow$ui$summary$OrderFlowSummaryViewModel$DocumentType[OrderFlowSummaryViewModel.LegalDocumentType.CANCELLATION.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$orderflow$ui$summary$OrderFlowSummaryViewModel$DocumentType[OrderFlowSummaryViewModel.LegalDocumentType.DATA_PROTECTION.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
