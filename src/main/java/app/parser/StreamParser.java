/*
 * Turns the text from a reader, together with a request map, into a parsed object.
 */
package app.parser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

public interface StreamParser {
    Object parse(InputStreamReader reader, Map request) throws IOException;
}
