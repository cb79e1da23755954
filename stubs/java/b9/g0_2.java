// Stand-in for a merged Parcelable.Creator under its obfuscated name: the kind picks the class it
// reads; kind 14 is SizedText (text, width, height), the only kind the code names.
package b9;

import android.os.Parcel;
import android.os.Parcelable;
import app.media.model.SizedText;

public final class g0_2 implements Parcelable.Creator {
    public final int kind;

    public g0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 14) return new SizedText(parcel);
        throw new IllegalStateException("No parcelable of kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 14) return new SizedText[size];
        throw new IllegalStateException("No parcelable of kind " + kind);
    }
}
