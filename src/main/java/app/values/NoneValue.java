/*
 * Field-free Value variant; only its type carries any information.
 */
package app.values;

public final class NoneValue extends Value {

}
