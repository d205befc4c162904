/*
 * Lazily builds a failure message for a deferred URI, naming the URI, a status code and a retry
 * delay, only when invoke is called.
 */
package app.resolve;

import android.net.Uri;

import app.dispatch5.StringBuilderUtils;
import functions.Function0;

public final class DeferredRetryMessage implements Function0 {
    public final int $r8$classId;
    /**
     * Boxed, so a null status code is appended as "null" rather than failing.
     */
    public final Integer $statusCode;
    public final Uri $uri;
    /**
     * Passed with "." and the builder to StringBuilderUtils.appendToString, whose result is
     * returned as the message.
     */
    public final long retryAfter;

    public DeferredRetryMessage(Uri uri, Integer statusCode, long retryAfter, int classId) {
        this.$r8$classId = classId;
        this.$uri = uri;
        this.$statusCode = statusCode;
        this.retryAfter = retryAfter;
    }

    public final Object invoke() {
        // Each $r8$classId branch, including default, assembles the same sequence: uri, " with
        // status code: ", the status code, ". Retry after ", then the retry value.
        switch (this.$r8$classId) {
            case 0:
                StringBuilder sb = new StringBuilder("Failed to resolve deferred: ");
                sb.append(this.$uri);
                sb.append(" with status code: ");
                sb.append(this.$statusCode);
                sb.append(". Retry after ");
                return StringBuilderUtils.appendToString(this.retryAfter, ".", sb);
            case 1:
                StringBuilder sb2 = new StringBuilder("Failed to resolve deferred: ");
                sb2.append(this.$uri);
                sb2.append(" with status code: ");
                sb2.append(this.$statusCode);
                sb2.append(". Retry after ");
                return StringBuilderUtils.appendToString(this.retryAfter, ".", sb2);
            default:
                StringBuilder sb3 = new StringBuilder("Failed to resolve deferred: ");
                sb3.append(this.$uri);
                sb3.append(" with status code: ");
                sb3.append(this.$statusCode);
                sb3.append(". Retry after ");
                return StringBuilderUtils.appendToString(this.retryAfter, ".", sb3);
        }
    }
}
