/*
 * An EnabledView that also has an update method taking no arguments.
 */
package app.flow8;

public interface PagerListener extends EnabledView {
  void update();
}
