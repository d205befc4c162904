package app.values;

/**
 * Base type of the value variants.
 */
public class Value {

}
