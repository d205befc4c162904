/*
 * Value variant wrapping one string, stored as given, null included.
 */
package app.values;

public final class StringValue extends Value {

    public final String text;

    public StringValue(String text) {
        this.text = text;
    }

}
