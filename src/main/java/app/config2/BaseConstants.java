package app.config2;

/**
 * The empty base of the ZeroConstants classes, which each declare their own baseValue.
 */
public abstract class BaseConstants {
}
