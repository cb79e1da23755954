/*
 * Immutable text with a width and a height that can be sent in an Android Parcel. Creation from a
 * Parcel goes through CREATOR, and then through the Parcel constructor.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import b9.g0_2;

public final class SizedText implements Parcelable {

    public static final Parcelable.Creator<SizedText> CREATOR = new g0_2(14);
    public final String text;
    public final float width;
    public final float height;

    public SizedText(final String text, final float width, final float height) {
        this.text = text;
        this.width = width;
        this.height = height;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // The write order is string, then width, then height, and the Parcel constructor must read
        // in the same order.
        dest.writeString(this.text);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. If one order changes without
     * the other, the fields get the wrong values.
     */
    public SizedText(final Parcel parcel) {
        this.text = parcel.readString();
        this.width = parcel.readFloat();
        this.height = parcel.readFloat();
    }
}
