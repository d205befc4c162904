/*
 * Lists the legal documents, each mapped to a file name under the legal_documents folder.
 * getAssetPath turns that name into a PDF path. getEntries returns the entry list built once from
 * values().
 */
package legal;

public enum LegalDocument {
    TERMS_AND_CONDITIONS("terms_and_conditions"),
    CONTRACT_REVOCATION_POLICY("contract_revocation_policy"),
    CHARGING_CARD_REVOCATION_POLICY("charging_card_revocation_policy"),
    TARIFF_BOOKING_REVOCATION_POLICY("tariff_booking_revocation_policy");

    public static final String DOCUMENTS_DIR = "legal_documents";
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String fileName;

    private LegalDocument(String fileName) {
        this.fileName = fileName;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getFileName() {
        return this.fileName;
    }

    /**
     * For TERMS_AND_CONDITIONS this gives legal_documents/terms_and_conditions.pdf; the folder
     * text is written out here rather than read from DOCUMENTS_DIR.
     */
    public final String getAssetPath() {
        return "legal_documents/" + this.fileName + ".pdf";
    }
}
