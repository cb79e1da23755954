// Stand-in for AndroidX's Fragment.SavedState under the name the code uses, app.dispatch3.FragmentState.
package app.dispatch3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels a saved Bundle and reads it back with this class's class loader.
 */
public class FragmentState implements Parcelable {
    public final Bundle state;

    public FragmentState(Bundle state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(state);
    }

    public static final Creator<FragmentState> CREATOR = new Creator<FragmentState>() {
        @Override
        public FragmentState createFromParcel(Parcel in) {
            return new FragmentState(in.readBundle(FragmentState.class.getClassLoader()));
        }

        @Override
        public FragmentState[] newArray(int size) {
            return new FragmentState[size];
        }
    };
}
