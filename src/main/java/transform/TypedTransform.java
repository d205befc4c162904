/*
 * Immutable holder tying a Transform to an input class and an output class. It checks neither
 * class against the transform.
 */
package transform;

public final class TypedTransform {
    public final Class inputType;
    public final Class outputType;
    public final Transform transform;

    public TypedTransform(Class inputType, Class outputType, Transform transform) {
        this.inputType = inputType;
        this.outputType = outputType;
        this.transform = transform;
    }
}
