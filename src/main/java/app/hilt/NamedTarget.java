/*
 * Navigation target that carries a route string.
 */
package app.hilt;

public final class NamedTarget implements NavTarget {

  public final String route;

  public NamedTarget(String route) {
    this.route = route;
  }
}
