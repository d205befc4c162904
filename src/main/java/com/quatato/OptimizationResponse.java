package com.quatato;

public interface OptimizationResponse {

    enum SENTIMENT {

        /**
         * These lowercase texts are what toString returns and getFromString matches.
         */
        POSITIVE("positive"),
        NEGATIVE("negative"),
        NEUTRAL("neutral"),
        GENERIC("generic");

        String textValue;

        SENTIMENT(String textValue) {
            this.textValue = textValue;
        }

        @Override
        public String toString() {
            return textValue;
        }

        /**
         * Matching is exact and case-sensitive. Null, unknown text and "generic" all give GENERIC,
         * so the raw text cannot be rebuilt from the result.
         */
        public static SENTIMENT getFromString(String text) {
            if (SENTIMENT.POSITIVE.toString().equals(text)) {
                return SENTIMENT.POSITIVE;
            }
            else if (SENTIMENT.NEGATIVE.toString().equals(text)) {
                return SENTIMENT.NEGATIVE;
            }
            else if (SENTIMENT.NEUTRAL.toString().equals(text)) {
                return SENTIMENT.NEUTRAL;
            }
            else {
                return SENTIMENT.GENERIC;
            }
        }

    }

    enum TARGET {

        /**
         * getTarget returns a raw string, so compare it with toString here, not name().
         */
        EXTERNAL("external"), IN_APP("in_app");

        String textValue;

        TARGET(String textValue) {
            this.textValue = textValue;
        }

        @Override
        public String toString() {
            return textValue;
        }
    }

    /**
     * @return the Response's image URL
     */
    String getImageUrl();

    /**
     * @return the Response's Label
     */
    String getLabel();

    /**
     * @return the Response's Sentiment in the form of POSITIVE / NEGATIVE / NEUTRAL / GENERIC.
     * In case of an unknown outcome, returns GENERIC.
     */
    SENTIMENT getSentiment();

    /**
     * @return the Response's raw sentiment text.
     */
    String getSentimentText();

    /**
     * @return where to redirect the client.
     */
    String getTarget();

    /**
     * @return the URL the client should be sent to upon click.
     */
    String getTargetUrl();

    /**
     * @return the Response's Code
     */
    String getCode();

    /**
     * Sends this Response.
     */
    void send();
}
