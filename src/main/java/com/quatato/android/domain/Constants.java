/*
 * Groups the SDK's fixed strings and values into nested holder classes, each with a private
 * constructor so none can be instantiated. Alongside the constants there are two helpers:
 * Args.notNull, for argument checks, and OptOut.getOptOutMessage, which builds the log text used
 * when a call is skipped because the customer opted out.
 */
package com.quatato.android.domain;

public final class Constants {

    /**
     * The private constructor keeps this holder from being instantiated; every nested class
     * repeats the pattern.
     */
    private Constants(){}


    public static final class ContentTypes {

        public static final String TEXT_PLAIN = "text/plain";

        private ContentTypes(){}
    }

    public static final class Headers {

        public static final String AUTHORIZATION = "Authorization";

        public static final String GRANT_TYPE = "grant_type";

        private Headers(){}
    }

    public static final class ErrorMessages {

        public static final String NULL_CLIENT_CREDENTIALS = "Client Credentials are null!";

        private ErrorMessages() {}
    }

    public static final class GrantTypes {

        public static final String CLIENT_CREDENTIALS = "client_credentials";

        private GrantTypes() {}
    }

    public static final class Args {


        private Args() {

        }

        /**
         * Returns a non-null value, or throws an {@code IllegalArgumentException}.
         *
         * @param value value to check its not-nullity
         * @param <T>   type of the value
         * @return non-null value
         * @throws IllegalArgumentException if the provided {@code value} is null
         */
        public static <T> T notNull(T value) {
            // The same reference comes back on success, so callers can check and assign in one
            // expression.
            if (value != null) {
                return value;
            }

            // The message is the same whichever argument was null, so callers cannot tell from it
            // which parameter failed.
            throw new IllegalArgumentException("Null argument provided");
        }
    }

    public static final class OptOut {
        public static final String KEY = "KEY_OPT_OUT";

        public static final String KEY_CITY_COUNTRY = "KEY_OPT_OUT_CITY_COUNTRY";

        public static final Integer OPT_OUT_NETWORK_CODE = 1000;

        public static final String OPT_OUT_RESPONSE_MESSAGE = "OK";

        /**
         * The two %s placeholders take the class name and the method name, joined by a '#'.
         */
        private static final String OPT_OUT_MESSAGE = "%s#%s ignored. Customer has opted out of tracking.";

        private OptOut() {
        }

        /**
         * For example, ("Tracker", "send") gives "Tracker#send ignored. Customer has opted out of
         * tracking."; a null argument is printed as "null".
         */
        public static String getOptOutMessage(String className, String methodName){
            return String.format(OPT_OUT_MESSAGE, className, methodName);
        }
    }

    public static final class NetworkSchemes {

        public static final String HTTP = "http";

        public static final String HTTPS = "https";

        private NetworkSchemes(){};
    }

    public static final class Touchpoints {

        public static final String CHANNEL_MOBILE = "MOBILE";

        private Touchpoints(){}
    }

    public static final class Propositions{

        public static final String PROPOSITION_HEADER = "PropositionHeader";

        private Propositions() {}
    }
}
