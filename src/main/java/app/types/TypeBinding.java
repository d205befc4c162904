/*
 * Pairs a class with a FileEncoder; both final fields are set only by the constructor.
 */
package app.types;

import imaging.cache.FileEncoder;

public final class TypeBinding {

    public final Class type;
    public final FileEncoder descriptor;

    public TypeBinding(Class type, FileEncoder descriptor) {
        this.type = type;
        this.descriptor = descriptor;
    }
}
