/*
 * Supplies a failure message for a deferred URI lazily, building the text only when invoke runs;
 * $r8$classId picks which outcome the message reports.
 */
package app.resolve;

import android.net.Uri;

import app.dispatch5.StringBuilderUtils;
import functions.Function0;

public final class DeferredOutOfDateMessage implements Function0 {
    public final int $r8$classId;
    public final Uri $uri;

    public DeferredOutOfDateMessage(Uri uri, int classId) {
        this.$r8$classId = classId;
        this.$uri = uri;
    }

    public final Object invoke() {
        switch (this.$r8$classId) {
            // Id 1 gives the bare prefix plus uri, 2 a missing result with retry, 3 not found, and
            // any other id out of date; id 3 with uri u yields "Failed to resolve deferred: u. Not
            // found."
            case 0:
                StringBuilder sb = new StringBuilder("Failed to resolve deferred: ");
                // StringBuilder.append(Object) writes String.valueOf, so a null uri appears as
                // null in the text.
                sb.append(this.$uri);
                sb.append(". Out of date.");
                return sb.toString();
            case 1:
                return StringBuilderUtils.concat("Failed to resolve deferred: ", this.$uri);
            case 2:
                StringBuilder sb2 = new StringBuilder("Failed to resolve deferred: ");
                sb2.append(this.$uri);
                sb2.append(". Missing result. Will retry.");
                return sb2.toString();
            case 3:
                StringBuilder sb3 = new StringBuilder("Failed to resolve deferred: ");
                sb3.append(this.$uri);
                sb3.append(". Not found.");
                return sb3.toString();
            default:
                StringBuilder sb4 = new StringBuilder("Failed to resolve deferred: ");
                sb4.append(this.$uri);
                sb4.append(". Out of date.");
                return sb4.toString();
        }
    }
}
