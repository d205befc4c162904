/*
 * Empty abstract base with only a no-argument constructor and no state.
 */
package util;

public abstract class BaseModel {
    public BaseModel() {}
}
