/*
 * Contract for converting a value, either on its own or within a StyleScope.
 */
package app.savedstate;

public interface Converter {
    Object transform(Object obj);

    Object transformWith(StyleScope styleScope, Object obj);
}
