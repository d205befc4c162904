/*
 * Lists three export formats, each with a file name extension that includes its leading dot, so
 * appending PDF's extension to "report" gives "report.pdf".
 */
package app.export;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ExportFormat {
    PDF(".pdf"),
    TXT(".txt"),
    JSON(".json");

    /**
     * Built once at class load; getEntries hands back this same list every time.
     */
    private static final EnumEntries<ExportFormat> entries = EnumEntriesKt.enumEntries(values());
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
