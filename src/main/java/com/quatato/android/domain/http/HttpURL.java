package com.quatato.android.domain.http;

import okhttp3.HttpUrl;

/**
 * This Domain class represents the concept of a URL.
 *
 * We define this here so that we decouple from the underlying
 * network layer implementing readers/viewers of the system
 * and we can compartmentalize our implementation.
 *
 */
@SuppressWarnings("ConstantConditions")
public final class HttpURL {

    /**
     * Every operation delegates to this OkHttp instance; it is never reassigned.
     */
    private final HttpUrl okhttpURL;


    /**
     * Create a new builder
     */
    public static Builder builder() {
        return new HttpURL.Builder();
    }

    /**
     * Take the raw URL string and parse it into an instance of this domain object.
     */
    public static HttpURL parse(String rawURL) {
        // OkHttp returns null for text that is not a well-formed http or https URL; that null is
        // wrapped as is, and toString then throws NullPointerException.
        return new HttpURL(HttpUrl.parse(rawURL));
    }

    @Override
    public String toString() {
        // Gives OkHttp's canonical form, which can differ from the parsed text, e.g. with the host
        // lower-cased.
        return okhttpURL.toString();
    }

    /**
     * Constructor for a URL
     */
    private HttpURL(HttpUrl okhttpURL) {
        this.okhttpURL = okhttpURL;
    }

    /**
     * Builder for a URL
     */
    public static class Builder {

        private final HttpUrl.Builder okhttpBuilder;

        /**
         * Constructor for the URL builder.
         */
        private Builder() {
            this.okhttpBuilder = new HttpUrl.Builder();
        }

        /**
         * Adds a path segment.
         */
        public Builder addPathSegment(String encodedPathSegment) {
            // OkHttp percent-encodes this value, so already-encoded input is encoded again, e.g.
            // "%20" becomes "%2520".
            okhttpBuilder.addPathSegment(encodedPathSegment);
            return this;
        }

        /**
         * Adds the path segments of a given string.
         */
        public Builder addPathSegments(String pathSegments) {
                // Splits on '/' and adds each piece as its own segment, e.g. "a/b" adds two.
                okhttpBuilder.addPathSegments(pathSegments);
                return this;
        }

        public Builder addQueryParameter(String name, String value) {
            okhttpBuilder.addQueryParameter(name, value);
            return this;
        }

        public HttpURL build() {
            // OkHttp throws IllegalStateException if scheme or host was never set.
            return new HttpURL( okhttpBuilder.build() );
        }

        public Builder fragment(String fragment) {
            okhttpBuilder.fragment(fragment);
            return this;
        }

        public Builder host(String host) {
            okhttpBuilder.host(host);
            return this;
        }

        /**
         * OkHttp accepts only "http" or "https", ignoring case, and throws
         * IllegalArgumentException otherwise.
         */
        public Builder scheme(String scheme) {
            okhttpBuilder.scheme(scheme);
            return this;
        }
    }
}
