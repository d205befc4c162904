package app.config2;

/**
 * The empty base of the holder classes (HolderBase*, HolderD, HolderN ...): they inherit nothing but the type.
 */
public abstract class Unit {
}
