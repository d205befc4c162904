/*
 * Navigation target meaning no destination, shared as one instance.
 */
package app.hilt;

public final class NoneTarget implements NavTarget {

  public static final NoneTarget INSTANCE = new NoneTarget();
}
