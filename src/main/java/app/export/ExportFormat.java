package app.export;

import compose.CreditCardEntryRoute;

import k50.EnumEntries;

public enum ExportFormat {
    PDF(".pdf"),
    TXT(".txt"),
    JSON(".json");

    private static final EnumEntries<ExportFormat> entries = CreditCardEntryRoute.enumEntries(values());
    /**
     * Includes the leading dot; for example, PDF gives ".pdf", so append it directly to a base
     * name.
     */
    private final String extension;

    ExportFormat(String extension) {
        this.extension = extension;
    }

    public static EnumEntries<ExportFormat> getEntries() {
        return entries;
    }

    public final String getExtension() {
        return this.extension;
    }

}
