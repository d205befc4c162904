/*
 * Records a request that failed: the target Uri and the RequestException raised, kept as error.
 */
package app.actions2;

import android.net.Uri;

import com.urbanairship.http.RequestException;

public final class FailedRequest {
    public final Exception error;
    public final Uri uri;

    public FailedRequest(Uri uri, RequestException requestException) {
        this.uri = uri;
        this.error = requestException;
    }
}
