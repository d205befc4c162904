/*
 * Defines the fixed set of touchpoint log entries, each bundling a message, numeric code, severity
 * level and component that the SDK's SystemCode getters return unchanged.
 */
package com.quatato.android.domain.systemcodes;

import com.quatato.sdk.logging.Components;
import com.quatato.sdk.logging.Level;
import com.quatato.sdk.logging.SystemCode;

/** System codes for touchpoint logs. */
public enum TouchpointCode implements SystemCode {
  NULL_TOUCHPOINT_REPOSITORY(
      "Touchpoint repository was null.", 12002, Level.ERROR, Components.TOUCHPOINT),
  TOUCHPOINT_CREATED("Created touchpoint with id:", 12003, Level.DEBUG, Components.TOUCHPOINT);

  private final String message;
  private final int code;
  private final Level levels;
  private final Components components;

  TouchpointCode(String message, int code, Level levels, Components components) {
    this.message = message;
    this.code = code;
    this.levels = levels;
    this.components = components;
  }

  /** {@inheritDoc} */
  @Override
  public Components getComponent() {
    return this.components;
  }

  /** {@inheritDoc} */
  @Override
  public Level getLevel() {
    return this.levels;
  }

  /** {@inheritDoc} */
  @Override
  public String getMessage() {
    return this.message;
  }

  /** {@inheritDoc} */
  @Override
  public int getNumber() {
    return this.code;
  }

  /** {@inheritDoc} */
  @Override
  public String geti18nKey() {
    // The i18n key is the constant's own name, so renaming a constant such as TOUCHPOINT_CREATED
    // changes its key.
    return name();
  }

  @Override
  public String toString() {
    // Omits level and component; TOUCHPOINT_CREATED renders as TouchpointCode: {message='Created
    // touchpoint with id:', code=12003, i18nKey='TOUCHPOINT_CREATED'}.
    return TouchpointCode.class.getSimpleName() + ": {" + "message='"
        + message
        + '\''
        + ", code="
        + code
        + ", i18nKey='"
        + name()
        + '\''
        + '}';
  }
}
