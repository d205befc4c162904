/*
 * Lazily builds a failure message for a deferred URI that reports its status code and says a retry
 * will follow; the text is built anew on each invoke call.
 */
package app.resolve;

import android.net.Uri;

import functions.Function0;

public final class DeferredStatusMessage implements Function0 {
    public final int $r8$classId;
    public final Integer $statusCode;
    public final Uri $uri;

    public DeferredStatusMessage(Uri uri, Integer statusCode, int classId) {
        this.$r8$classId = classId;
        this.$uri = uri;
        this.$statusCode = statusCode;
    }

    public final Object invoke() {
        // Both branches produce the same layout; for example, uri u with status 404 gives "Failed
        // to resolve deferred: u with status code: 404. Will retry."
        switch (this.$r8$classId) {
            case 0:
                StringBuilder sb = new StringBuilder("Failed to resolve deferred: ");
                sb.append(this.$uri);
                sb.append(" with status code: ");
                sb.append(this.$statusCode);
                sb.append(". Will retry.");
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder("Failed to resolve deferred: ");
                sb2.append(this.$uri);
                sb2.append(" with status code: ");
                sb2.append(this.$statusCode);
                sb2.append(". Will retry.");
                return sb2.toString();
        }
    }
}
