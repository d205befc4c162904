/*
 * Wraps either an HttpURLConnection or a CloseableSource so that both can be released through
 * Closeable. For a connection it can also build a readable failure message from the status code
 * and the error body. describeFailure returns null for any 2xx status. For other statuses it
 * returns text that names the URL and code and adds the error body when there is one. The resource
 * must be an HttpURLConnection for describeFailure, otherwise the cast there throws
 * ClassCastException.
 */
package app.core2;

import app.image2.CloseableSource;
import app.logging.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ClosableResource implements Closeable {
    /**
     * Kind 0 means resource is an HttpURLConnection. Every other value means it is a
     * CloseableSource.
     */
    public final int kind;
    public final Object resource;

    public ClosableResource(Object resource, int kind) {
        this.kind = kind;
        this.resource = resource;
    }

    /**
     * The error stream can be null when there is no error body. describeFailure checks for this
     * before calling.
     */
    public static String readErrorBody(HttpURLConnection httpURLConnection) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            // Appends each line with a trailing newline, so a body of "a" then "b" becomes
            // "a\nb\n"; line terminators in the body are not kept as they were.
            do {
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
                builder.append('\n');
            } while (line != null);
        } finally {
            // Errors on close are swallowed so that a read failure thrown from the try block is
            // not replaced by a close failure.
            try {
                bufferedReader.close();
            } catch (Exception ignored) {
            }
        }
        return builder.toString();
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                ((HttpURLConnection) this.resource).disconnect();
                return;
            default:
                ((CloseableSource) this.resource).close();
                return;
        }
    }

    public String describeFailure() {
        boolean successful;
        HttpURLConnection httpURLConnection = (HttpURLConnection) this.resource;
        try {
            // Integer division keeps only the hundreds digit, so 200 to 299 count as success: 204
            // / 100 is 2, while 404 / 100 is 4.
            successful = httpURLConnection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
            // An IOException here is treated as a failure, so the message below is still built;
            // its second getResponseCode call can throw again and is then caught at the end.
            successful = false;
        } catch (NullPointerException e) {
            Logger.error("get error failed ", e);
            // On NullPointerException the exception's message is returned, and that message can
            // itself be null.
            return e.getMessage();
        }
        if (successful) {
            // Null is returned only for success, so any non-null result means the request failed.
            return null;
        }
        try {
            // Example result: "Unable to fetch <url>. Failed with 500" and a newline, then the
            // error body, or nothing when the error stream is null.
            return "Unable to fetch " + httpURLConnection.getURL() + ". Failed with " + httpURLConnection.getResponseCode() + "\n" + (httpURLConnection.getErrorStream() == null ? "" : readErrorBody(httpURLConnection));
        } catch (IOException | NullPointerException e) {
            Logger.error("get error failed ", e);
            return e.getMessage();
        }
    }
}
