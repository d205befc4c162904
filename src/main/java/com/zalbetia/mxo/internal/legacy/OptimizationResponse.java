/*
 * Declares the read-only view of a response button, with two enums whose toString gives the
 * lower-case text form. SENTIMENT.getFromString maps text back to a value without regard to case.
 */
package com.zalbetia.mxo.internal.legacy;

/**
 * A response button of a shown optimization: its code (sent back as the interaction's response
 * code), sentiment, label and target.
 */
public interface OptimizationResponse {

    enum SENTIMENT {
        POSITIVE("positive"), NEGATIVE("negative"), NEUTRAL("neutral"), GENERIC("generic");

        final String textValue;

        SENTIMENT(String textValue) {
            this.textValue = textValue;
        }

        @Override
        public String toString() {
            return textValue;
        }

        /**
         * Unknown or null text gives GENERIC; for example "Positive" gives POSITIVE and "great"
         * gives GENERIC.
         */
        public static SENTIMENT getFromString(String text) {
            for (SENTIMENT sentiment : values()) {
                if (sentiment.textValue.equalsIgnoreCase(text)) {
                    return sentiment;
                }
            }
            return GENERIC;
        }
    }

    /**
     * TARGET has no parser here, and getTarget returns a plain String.
     */
    enum TARGET {
        EXTERNAL("external"), IN_APP("in_app");

        final String textValue;

        TARGET(String textValue) {
            this.textValue = textValue;
        }

        @Override
        public String toString() {
            return textValue;
        }
    }

    String getImageUrl();

    String getLabel();

    SENTIMENT getSentiment();

    String getSentimentText();

    String getTarget();

    String getTargetUrl();

    String getCode();
}
