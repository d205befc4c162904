/*
 * One Parcelable creator serving three types chosen by kind. Kind 0 reads a float into
 * ComposeFloatProvider, kind 1 reads an int into ComposeState, and any other kind reads a long
 * into LongHolder.
 */
package app.coroutines2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelableFactory(int i) {
        super();

        this.kind = i;
    }

    @Override
    public final Object[] newArray(int size) {
        // Must keep the same kind mapping as createFromParcel, so that arrays match the type being
        // restored.
        switch (this.kind) {
            case 0: {
                return new ComposeFloatProvider[size];
            }
            case 1: {
                return new ComposeState[size];
            }
            default: {
                return new LongHolder[size];
            }
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                return new ComposeFloatProvider(parcel.readFloat());
            }
            case 1: {
                return new ComposeState(parcel.readInt());
            }
            // Covers every kind other than 0 and 1, for example 2 or -1.
            default: {
                return new LongHolder(parcel.readLong());
            }
        }
    }
}
