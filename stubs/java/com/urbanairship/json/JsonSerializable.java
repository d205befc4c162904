/* Stand-in for Airship's com.urbanairship.json.JsonSerializable (Airship is not served by the registry). */
package com.urbanairship.json;

public interface JsonSerializable {

    JsonValue toJsonValue();
}
