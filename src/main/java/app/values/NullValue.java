/*
 * Another field-free Value variant, told apart from NoneValue only by its type.
 */
package app.values;

public final class NullValue extends Value {

}
