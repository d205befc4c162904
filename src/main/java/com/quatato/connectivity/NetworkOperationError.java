package com.quatato.connectivity;

import com.quatato.sdk.logging.SystemCode;

/**
 * NetworkOperationError is abstract class that represent typical error during
 * network communication. They can also represent created empty error
 * to be used internally by networking classes.
 */
public abstract class NetworkOperationError {

    /**
     * NetworkOperationError type
     */
    public enum Kind {
        HTTP,
        INTERNAL
    }

    /**
     * Represent a NetworkOperationError raw body
     */
    public static class Body {

        /**
         * These fields are package-private, so code in this package can fill them without the
         * setters.
         */
        String rawBody;
        String mimeType;

        /**
         * Get mimeType of the NetworkOperationError
         *
         * @return mimeType
         */
        public String getMimeType() {
            return mimeType;
        }

        /**
         * Get raw representation of the NetworkOperationError
         *
         * @return the raw representation
         */
        public String getRawBody() {
            return rawBody;
        }

        /**
         * Set the mimeType of the NetworkOperationError
         */
        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        /**
         * Set the NetworkOperationError body in its raw format.
         */
        public void setRawBody(String body) {
            rawBody = body;
        }
    }

    protected Kind kind;
    protected String message;
    protected Throwable ex;
    protected Body body;
    /**
     * -1 means no HTTP status applies. It stays so unless a subclass assigns a code.
     */
    protected int httpStatusCode = -1;

    /**
     * Create a NetworkOperationError with a generic message.
     *
     * @result an empty network error
     */
    public static NetworkOperationError createGeneric(SystemCode systemCode) {
        // This anonymous error leaves kind, body and exception null, so callers must handle null
        // from those getters.
        return new NetworkOperationError() {
            @Override
            public String getMessage() {
                // A null system code falls back to a fixed text.
                return systemCode != null ? systemCode.getMessage() : "Network Operation Error";
            }

            @Override
            public int getHttpStatusCode() {
                // This is fixed at -1 and ignores the field, so a generic error never reports an
                // HTTP status.
                return -1;
            }
        };
    }

    /**
     * @result a Body representing any error that occurred attached to the
     * headers of a network call.
     */
    public Body getBody() {
        return body;
    }

    /**
     * @result Exception related to the NetworkOperationError, if any
     */
    public Throwable getException() {
        return ex;
    }

    /**
     * @result HTTP status code or -1 if not applicable
     */
    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    /**
     * @result NetworkOperationError type
     */
    public Kind getKind() {
        return kind;
    }

    /**
     * @result NetworkOperationError message
     */
    public String getMessage() {
        return message;
    }
}
