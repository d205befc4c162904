/*
 * Parcelable creator that reads nothing from the parcel and returns a new StatelessParcelable each
 * time. newArray returns an array of the requested length with every slot null.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatelessParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StatelessParcelable();
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatelessParcelable[i];
    }
}
