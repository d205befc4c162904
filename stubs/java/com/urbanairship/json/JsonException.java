/* Stand-in for Airship's com.urbanairship.json.JsonException (Airship is not served by the registry): thrown when JSON can't be parsed or a value has the wrong type. */
package com.urbanairship.json;

public class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
