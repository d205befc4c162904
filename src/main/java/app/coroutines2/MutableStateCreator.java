/*
 * Restores a DraggingState from a Parcel by reading the value first and then an int policy code.
 * Codes 0, 1 and 2 map to the three ComposerEmpty policies. Both createFromParcel overloads go
 * through fromParcel, and newArray returns a typed DraggingState array.
 */
package app.coroutines2;

import android.os.Parcel;
import android.os.Parcelable;

import app.storage.BuilderUtils;

public final class MutableStateCreator implements Parcelable.ClassLoaderCreator {
    public static DraggingState fromParcel(Parcel parcel, ClassLoader loader) {
        // Without a caller loader it falls back to this class's loader. The reads must follow the
        // write order, value then code, or the wrong bytes are taken as the code.
        Object value = parcel.readValue(loader == null ? MutableStateCreator.class.getClassLoader() : loader);
        int code = parcel.readInt();
        ComposerEmpty policy;

        switch (code) {
            case 0: {
                policy = ComposerEmpty.policyZero;
                return new DraggingState(value, policy);
            }
            case 1: {
                policy = ComposerEmpty.policyOne;
                return new DraggingState(value, policy);
            }
            case 2: {
                policy = ComposerEmpty.policyTwo;
                return new DraggingState(value, policy);
            }
            // Any other code, for example 3 or -1, fails at once with an IllegalStateException
            // that names the code.
            default: {
                throw new IllegalStateException(BuilderUtils.concatWithInt(code, "Unsupported MutableState policy ", " was restored"));
            }
        }
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // Passing null here selects this class's own loader inside fromParcel.
        return fromParcel(parcel, null);
    }

    @Override  // android.os.Parcelable$ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return fromParcel(parcel, classLoader);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new DraggingState[size];
    }
}
