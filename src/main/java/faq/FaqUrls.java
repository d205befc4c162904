/*
 * Value object around one base URL; equality, hashing and the text form depend only on baseUrl.
 */
package faq;


public final class FaqUrls {
    public final String baseUrl;

    public FaqUrls(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaqUrls)) {
            return false;
        }
        FaqUrls other = (FaqUrls) obj;
        // A null baseUrl makes this call throw NullPointerException, and hashCode throws the same
        // way.
        if (!this.baseUrl.equals(other.baseUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // the constant stands for the fixed API base URL part
        return this.baseUrl.hashCode() - 335293013;
    }

    @Override
    public final String toString() {
        // Only baseUrl varies in the output; the rest of the string is fixed text.
        return "FaqUrls(baseUrlApim=https://api.charging.example/, baseUrlFaq=" + this.baseUrl + ")";
    }
}
