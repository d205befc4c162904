/*
 * A Gradle action that accepts any target and leaves it untouched.
 */
package app.build;

import org.gradle.api.Action;

/** Gradle {@link Action} implementation. */
@SuppressWarnings("rawtypes")
public final class ConfigAction implements Action {
  @Override
  public void execute(Object target) {}
}
